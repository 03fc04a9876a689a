/*
 * Writes each edit into state, cast to String for kind 0 and to Boolean for every other kind.
 */
package app.scan.ui

import app.ui.state.UiState

class StateUpdater(
    @JvmField val state: UiState,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }
}
