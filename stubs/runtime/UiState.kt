package runtime

/** Stand-in name for Compose's MutableState (app.ui.state.UiState). */
typealias UiState = app.ui.state.UiState
