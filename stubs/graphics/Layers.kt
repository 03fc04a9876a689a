// Stand-ins for Compose's internal graphics-layer modifiers (a block one and one built from its
// properties) and names for the public Outline.Generic, Path and Brush.
package graphics

import androidx.compose.ui.graphics.GraphicsLayerScope

class LayerBlockModifier(@JvmField val layerBlock: GraphicsLayerScope.() -> Unit)

class GraphicsLayerModifier(@JvmField val layerUpdater: GraphicsLayerScope.() -> Unit)

typealias GenericOutline = androidx.compose.ui.graphics.Outline.Generic
typealias DrawPath = androidx.compose.ui.graphics.Path
typealias PaintBrush = androidx.compose.ui.graphics.Brush
