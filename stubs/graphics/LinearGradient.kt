// Adapter for Compose's LinearGradient constructor in compiled form (packed Offset longs, TileMode
// int), whose Kotlin constructor is internal: hands on to Brush.linearGradient.
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

typealias LinearGradient = androidx.compose.ui.graphics.LinearGradient

fun LinearGradient(colors: List<*>, stops: List<Float>?, start: Long, end: Long, tileMode: Int): LinearGradient {
    val colorList = colors.map { it as Color }
    val from = Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt()))
    val to = Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt()))
    val mode = when (tileMode) {
        1 -> TileMode.Repeated
        2 -> TileMode.Mirror
        3 -> TileMode.Decal
        else -> TileMode.Clamp
    }
    val brush = if (stops == null) Brush.linearGradient(colorList, from, to, mode)
    else Brush.linearGradient(*stops.zip(colorList).toTypedArray(), start = from, end = to, tileMode = mode)
    return brush as LinearGradient
}
