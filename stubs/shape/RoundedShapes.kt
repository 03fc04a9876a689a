package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Adapter: RoundedCornerShape with a radius in dp. */
object RoundedShapes {
    @JvmStatic fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}
