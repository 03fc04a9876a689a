// Stand-in for Compose's Color.copy(alpha) on a packed colour.
package colors

import androidx.compose.ui.graphics.Color

object BrushConstants {
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
