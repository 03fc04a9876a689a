/*
 * Wraps a UiState in a callback whose effect is selected by kind. Most kinds store a fixed Boolean
 * or set quick menu visibility, kind 5 also reloads the web view, and kind 7 returns the state's
 * number as a Float.
 */
package app.scan.ui

import app.mesh.ui.QuickMenu

import com.inetconnector.compumesh.ui.MainActivity

import app.ui.state.UiState

class UiStateAction(
    @JvmField val state: UiState,
    @JvmField val kind: Int
) : () -> Any {
    // kinds 0-2 drive the manual input dialog, 3-6 the quick menu, 7 reads the download progress, the rest the QR scanner
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                state.value = true
            }

            1 -> {
                state.value = true
            }

            2 -> {
                state.value = false
            }

            3 -> {
                state.value = false
            }

            4 -> {
                QuickMenu.setVisible(state, false)
            }

            5 -> {
                QuickMenu.setVisible(state, false)
                MainActivity.webView?.reload()
            }

            6 -> {
                QuickMenu.setVisible(state, true)
            }

            7 -> {
                // Only this kind returns a value, and every other kind returns Unit. The state
                // must hold a Number, so an Int 3 comes back as 3.0f.
                return (state.value as Number).toFloat()
            }

            8 -> {
                state.value = false
            }

            else -> {
                state.value = true
            }
        }
        return Unit
    }
}
