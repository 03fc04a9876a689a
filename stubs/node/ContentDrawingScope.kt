// Name for Compose's public ContentDrawScope.
package node

typealias ContentDrawingScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
