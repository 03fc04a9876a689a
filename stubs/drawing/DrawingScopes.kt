// Stand-in for Compose's DrawScope.drawPath in compiled form (default mask); hands on to the real one.
package drawing

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

typealias DrawingScope = DrawScope

object DrawingScopes {
    /** Mask bit 4 takes the default alpha of 1, bit 8 the default fill style. */
    @JvmStatic fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
        scope.drawPath(path, brush, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) Fill else style!!)
}
