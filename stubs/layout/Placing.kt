// Stand-in for Compose's Placeable.PlacementScope calls in compiled form (static helpers with a
// default mask); placing hands on to the real placement scope.
package layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable

typealias PlaceableItem = Placeable

class PlacingScope(@JvmField val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic fun place(scope: PlacingScope, item: PlaceableItem, x: Int, y: Int, zIndex: Float) =
            with(scope.scope) { item.place(x, y, zIndex) }

        /** The mask marks the defaulted z-index (bit 4): the layer is placed at z-index 0. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun placeWithLayer(scope: PlacingScope, item: PlaceableItem, x: Int, y: Int, layerBlock: GraphicsLayerScope.() -> Unit, mask: Int) =
            with(scope.scope) { item.placeWithLayer(x, y, 0f, layerBlock) }
    }
}
