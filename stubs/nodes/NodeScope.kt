package nodes

/** The name the empty default lambda uses for Compose's Placeable.PlacementScope. */
typealias NodeScope = androidx.compose.ui.layout.Placeable.PlacementScope
