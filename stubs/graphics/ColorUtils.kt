package graphics

import androidx.compose.ui.graphics.Color

/** Adapter: Color.copy(alpha) on packed colour values. */
object ColorUtils {
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
