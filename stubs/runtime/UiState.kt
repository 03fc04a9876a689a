// Stand-in name for Compose's MutableState (app.ui.state.UiState).
package runtime

typealias UiState = app.ui.state.UiState
