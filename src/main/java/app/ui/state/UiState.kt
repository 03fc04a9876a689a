package app.ui.state

/** The state type that the app's actions take: Compose's MutableState. */
typealias UiState = androidx.compose.runtime.MutableState<Any?>
