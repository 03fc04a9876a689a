// Adapter for Java code in compiled Compose form: material3's Icon under its mangled JVM name
// (Icon-ww6aTOc), which Java cannot call. Runs the real Icon with the given composer.
@file:JvmName("IconKt")

package material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("UNCHECKED_CAST")
@JvmName("Icon_ww6aTOc")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
    // default is ignored, so tint is always used where material3 would take LocalContentColor for
    // bit 8.
    val content: @Composable () -> Unit = {
        androidx.compose.material3.Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
