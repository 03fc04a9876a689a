/*
 * Builds one of two parts of the pairing UI: kind 0 renders a confirm button, and kind 1 renders
 * an instruction text, a text field and a paste button. Each constructor fixes kind and stores its
 * two differing arguments in the untyped first and second fields, which invoke casts back
 * according to kind. inputText is the UiState that both views and their click handlers read and
 * write. Clicks go to ScreenActionHandler with the matching kind, and edits go to StateUpdater
 * kind 0, so the typed text becomes the input that the confirm action later resolves.
 */
package app.scan.ui

import app.ui.platform.ClipboardSource
import app.ui.state.UiState
import app.ui.theme.Palette

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PairingContent {
    @JvmField val kind: Int
    /**
     * Holds the gateway String for kind 0 or the ClipboardSource for kind 1, and invoke relies on
     * kind to cast it correctly.
     */
    @JvmField val first: Any
    @JvmField val second: Any
    @JvmField val inputText: UiState

    constructor(currentGateway: String, onConfirm: (Any?) -> Unit, inputText: UiState) {
        kind = 0
        first = currentGateway
        second = onConfirm
        this.inputText = inputText
    }

    constructor(inputText: UiState, clipboardManager: ClipboardSource, context: Context) {
        kind = 1
        this.inputText = inputText
        first = clipboardManager
        second = context
    }

    // kind 0 draws the confirm button, otherwise the input column with the paste button
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            val currentGateway = first as String
            val onConfirm = second as (Any?) -> Unit
            Button(
                onClick = remember(currentGateway, onConfirm) {
                    ScreenActionHandler(currentGateway, onConfirm, inputText, 0)
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Palette.Accent),
                content = PairingLabels.ConfirmLabel
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = "F\u00fcge den Pairing-Link (computemesh://pair?...) oder den Owner-Key aus dem PC Cockpit ein:",
                    color = Palette.TextMuted,
                    fontSize = 13.sp
                )

                OutlinedTextField(
                    value = inputText.value as String,
                    onValueChange = remember { StateUpdater(inputText, 0) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = PairingLabels.InputPlaceholder,
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Palette.TextPrimary,
                        unfocusedTextColor = Palette.TextPrimary,
                        focusedContainerColor = Palette.Background,
                        unfocusedContainerColor = Palette.Background,
                        focusedBorderColor = Palette.Accent,
                        unfocusedBorderColor = Palette.Outline
                    )
                )

                Button(
                    onClick = ScreenActionHandler(first as ClipboardSource, second as Context, inputText, 1),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Palette.Outline),
                    content = PairingLabels.PasteLabel
                )
            }
        }
    }
}
