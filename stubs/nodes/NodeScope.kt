// The name the empty default lambda uses for Compose's Placeable.PlacementScope.
package nodes

typealias NodeScope = androidx.compose.ui.layout.Placeable.PlacementScope
