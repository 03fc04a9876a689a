/*
 * Converts between sp and dp using two equal-length arrays of matching points, with one table for
 * each direction. The reverse table is built with the arrays swapped, so convertDpToSp looks dp up
 * in toDpValues and maps it to fromSpValues. Equality and hashing compare array contents, not
 * array identity.
 */
package app.ui.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable

class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray,
) : FontScale {
    init {
        // The init block runs before the table properties below are initialized. Mismatched sizes,
        // such as three sp points and two dp points, or empty arrays throw before any table
        // exists.
        if (
            fromSpValues.size != toDpValues.size ||
            fromSpValues.isEmpty()
        ) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    private val spToDp = FontScaleConverterTable(fromSpValues, toDpValues)

    private val dpToSp = FontScaleConverterTable(toDpValues, fromSpValues)

    override fun convertDpToSp(dp: Float): Float = dpToSp.convertSpToDp(dp)

    override fun convertSpToDp(sp: Float): Float = spToDp.convertSpToDp(sp)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return (31 * fromSpValues.contentHashCode()) + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() + ", " +
                "toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}
