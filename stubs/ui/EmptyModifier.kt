// Adapter: Compose's empty Modifier (Modifier's companion).
package ui

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
