/*
 * A brush built from a Paint and an alpha; its id always comes from BrushConstants.defaultId, so
 * ids never tell two styles apart.
 */
package app.ui.brush

import paint.BrushConstants
import paint.Paint
import paint.PaintValue

class BrushStyle(val value: Paint, override val alpha: Float) : Brush {

    override val id: Long
        get() = BrushConstants.defaultId

    override val paint: PaintValue
        get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        // Float.compare treats two NaN alphas as equal and 0.0 and -0.0 as different, matching
        // Float.hashCode.
        return value == other.value && java.lang.Float.compare(alpha, other.alpha) == 0
    }

    override fun hashCode(): Int {
        return 31 * value.hashCode() + alpha.hashCode()
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
