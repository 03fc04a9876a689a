/*
 * Tests FontScaleConverter with a four-point sp-to-dp table. Exact points map directly, values
 * between points are interpolated linearly, values outside the table are scaled, and lookups run
 * both ways.
 */
package app.ui.fontscale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FontScaleConverterTest {
    private val table = FontScaleConverter(floatArrayOf(8f, 10f, 20f, 100f), floatArrayOf(12f, 14f, 24f, 100f))

    @Test
    fun convertsBothWaysAndInterpolatesBetweenPoints() {
        assertEquals(14f, table.convertSpToDp(10f), 0.001f)
        // 15 lies halfway between 10 and 20, so dp is 14 plus half of (24 minus 14), which is 19.
        assertEquals(19f, table.convertSpToDp(15f), 0.001f)
        // Below the first point, 4 maps to 6, the same factor of 1.5 as the first pair, 8 to 12.
        assertEquals(6f, table.convertSpToDp(4f), 0.001f)
        // Above the table, the last pair's ratio of 100 to 100 keeps 200 as 200.
        assertEquals(200f, table.convertSpToDp(200f), 0.001f)
        // A negative input is mapped by its magnitude and keeps its sign.
        assertEquals(-19f, table.convertSpToDp(-15f), 0.001f)
        assertEquals(15f, table.convertDpToSp(19f), 0.001f)
        assertEquals(8f, table.convertDpToSp(12f), 0.001f)
    }

    @Test
    fun rejectsMismatchedTablesAndComparesByContent() {
        // Arrays of different lengths are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(1f), floatArrayOf()) }
        // Two converters built from equal array contents compare equal.
        assertEquals(table, FontScaleConverter(floatArrayOf(8f, 10f, 20f, 100f), floatArrayOf(12f, 14f, 24f, 100f)))
    }
}
