// Adapter: Compose's RoundedCornerShape with a radius in dp.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    @JvmStatic fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}
