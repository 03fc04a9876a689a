// Stand-in for Compose ripple's end radius: half the diagonal, plus 10dp when bounded.
package shapes

import drawing.DrawArea
import geometry.Sizes
import kotlin.math.hypot

object RadiusCalculator {
    @JvmStatic fun calculate(area: DrawArea, bounded: Boolean, size: Long): Float {
        val radius = hypot(Sizes.width(size), Sizes.height(size)) / 2f
        return if (bounded) radius + area.toPixels(10f) else radius
    }
}
