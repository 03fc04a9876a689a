/*
 * Provides a no-argument callback whose action is picked by kind, with the three constructor
 * values reinterpreted for each kind. The actions are confirming pairing input, pasting clipboard
 * text, starting a new chat in the web view, or toggling a node. Callers must pass values whose
 * types match the chosen kind's casts, or invoke fails with a cast exception.
 */
package app.scan.ui

import app.mesh.ui.PairingInput
import app.scan.task.PagerScrollTask

import app.ui.platform.AndroidClipboardSource
import app.ui.platform.ClipboardSource

import android.content.Context
import android.widget.Toast

import com.inetconnector.compumesh.ui.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.compose.foundation.pager.PagerState

import app.ui.state.UiState

class ScreenActionHandler(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int
) : () -> Unit {
    // kind selects which captured action runs: confirm input, paste, new chat or node toggle
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val currentGateway = first as String
                val onConfirm = second as (Any?) -> Unit
                val inputText = third as UiState
                // Blank input such as "   " does nothing. Other input is passed untrimmed to
                // PairingInput.resolve with the gateway, and the result goes to onConfirm.
                if (!(inputText.value as String).isBlank()) {
                    onConfirm(PairingInput.resolve(inputText.value as String, currentGateway))
                }
            }
            1 -> {
                val clipboardManager = first as ClipboardSource
                val context = second as Context
                val inputText = third as UiState
                val text = (clipboardManager as AndroidClipboardSource).readText()?.text
                // Null or blank clipboard text leaves the input unchanged and shows no toast.
                // Otherwise the trimmed text replaces the input, so " key " becomes "key".
                if (text != null && !text.isBlank()) {
                    inputText.value = text.trim()
                    Toast.makeText(context, "Text aus Zwischenablage eingef\u00fcgt!", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val coroutineScope = first as CoroutineScope
                val context = second as Context
                val pagerState = third as PagerState
                // The pager scroll is launched and not awaited, so the script and toast follow
                // without waiting for it.
                coroutineScope.launch(block = PagerScrollTask(pagerState))
                // With no web view the script is skipped, but the toast still shows. The script
                // prefers window.__startNewChat; failing that it clicks the first matching link or
                // button, and failing that it resets the hash to #/.
                MainActivity.webView?.evaluateJavascript(
                    "(function() {\n                                        if (typeof window.__startNewChat === 'function') {\n                                            return window.__startNewChat();\n                                        }\n                                        const links = Array.from(document.querySelectorAll('a, button'));\n                                        const newChat = links.find(el => (el.getAttribute('href') || '').includes('new_chat') || (el.innerText || '').includes('Neuer Chat'));\n                                        if (newChat) newChat.click();\n                                        else window.location.hash = '#/';\n                                    })()",
                    null
                )
                Toast.makeText(context, "Neuer Chat gestartet", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val onStopNode = first as () -> Any?
                val onStartNode = second as () -> Any?
                val nodeActive = third as UiState
                // The callback runs before the flag flips, so if the callback throws, nodeActive
                // keeps its old value.
                if (nodeActive.value as Boolean) {
                    onStopNode()
                    nodeActive.value = false
                } else {
                    onStartNode()
                    nodeActive.value = true
                }
            }
        }
    }
}
