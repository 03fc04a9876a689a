package ui

import androidx.compose.ui.Modifier

/** Adapter: the empty Modifier (Modifier's companion). */
object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
