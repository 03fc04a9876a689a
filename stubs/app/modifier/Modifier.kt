// Names the modifier fragments use for Compose's public Modifier and Modifier.Element.
package app.modifier

typealias Modifier = androidx.compose.ui.Modifier
typealias ModifierElement = androidx.compose.ui.Modifier.Element

/** Stands in for Compose's private composed-modifier element type, which materialize expands. */
interface ElementMarker : androidx.compose.ui.Modifier.Element
