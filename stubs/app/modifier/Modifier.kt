// Names the modifier fragments use for Compose's public Modifier and Modifier.Element, and a stand-in
// for its private composed-modifier element (ElementMarker), which materialize expands.
package app.modifier

typealias Modifier = androidx.compose.ui.Modifier
typealias ModifierElement = androidx.compose.ui.Modifier.Element

interface ElementMarker : androidx.compose.ui.Modifier.Element
