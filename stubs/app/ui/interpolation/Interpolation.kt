package app.ui.interpolation

import kotlin.math.abs
import kotlin.math.withSign

/**
 * Stands in for the font-scale table's private lookup: finds [value] in the ascending table
 * [from] and maps it onto [to], linearly between neighbouring points. Below the first point it
 * runs linearly from (0, 0); past the last point it keeps the last point's ratio. Negative values
 * map like their magnitude, with the sign kept.
 */
object Interpolation {
    fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float {
        val x = abs(value)
        val i = from.binarySearch(x)
        val y = when {
            i >= 0 -> to[i]
            -i - 1 == 0 -> x * to[0] / from[0]
            -i - 1 >= from.size -> x * to.last() / from.last()
            else -> {
                val hi = -i - 1
                val t = (x - from[hi - 1]) / (from[hi] - from[hi - 1])
                to[hi - 1] + t * (to[hi] - to[hi - 1])
            }
        }
        return y.withSign(value)
    }
}
