package app.mesh.ui

import app.ui.state.UiState

/** The chat page's quick menu: shown while its state holds true. */
object QuickMenu {
    fun setVisible(state: UiState, visible: Boolean) {
        // Writing the state is enough; whatever reads it recomposes.
        state.value = visible
    }
}
