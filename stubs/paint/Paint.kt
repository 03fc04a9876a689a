// Names the text brush style uses for Compose's public brush types.
package paint

import androidx.compose.ui.graphics.Color

typealias PaintValue = androidx.compose.ui.graphics.Brush
typealias Paint = androidx.compose.ui.graphics.ShaderBrush

/** Stands in for the colour a brush-drawn text style reports: Color.Unspecified, packed. */
object BrushConstants {
    val defaultId: Long = Color.Unspecified.value.toLong()
}
