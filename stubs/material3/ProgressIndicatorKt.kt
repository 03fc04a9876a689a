// Adapter for Java code in compiled Compose form: material3's CircularProgressIndicator under its
// mangled JVM name (CircularProgressIndicator-LxG7B9w), which Java cannot call. Runs the real one
// with the given composer; bits 8 and 16 of default take the track colour and stroke cap defaults.
@file:JvmName("ProgressIndicatorKt")

package material3

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@JvmName("CircularProgressIndicator_LxG7B9w")
fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier ?: Modifier,
            Color(color.toULong()),
            strokeWidth.dp,
            if (default and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
            if (default and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap],
        )
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
