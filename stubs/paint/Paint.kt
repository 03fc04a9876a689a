// Names the text brush style uses for Compose's public brush types, and the colour it reports
// (BrushConstants: Color.Unspecified, packed).
package paint

import androidx.compose.ui.graphics.Color

typealias PaintValue = androidx.compose.ui.graphics.Brush
typealias Paint = androidx.compose.ui.graphics.ShaderBrush

object BrushConstants {
    val defaultId: Long = Color.Unspecified.value.toLong()
}
