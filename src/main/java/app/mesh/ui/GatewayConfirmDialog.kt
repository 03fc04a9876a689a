package app.mesh.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.scan.ui.PairingContent
import app.scan.ui.QrScanHintContent
import app.scan.ui.ScanButtonLabel
import app.theme.AppColors
import app.ui.platform.AndroidClipboardSource

/**
 * Manual entry of a key or pairing link: the input with its paste button, confirmed against
 * gatewayUrl (blank input does nothing); onDismiss closes the dialog.
 */
@Composable
fun GatewayConfirmDialog(gatewayUrl: String, onDismiss: () -> Any, onConfirm: (Any?) -> Unit) {
    val context = LocalContext.current
    // Remembered so the clipboard source outlives recompositions.
    val clipboard = remember { AndroidClipboardSource(context) }
    // This one state is shared by the confirm button and the text field, so confirming sees what
    // was typed.
    val inputText = remember { mutableStateOf<Any?>("") }
    AlertDialog(
        onDismissRequest = onDismiss::invoke,
        confirmButton = { PairingContent(gatewayUrl, onConfirm, inputText)() },
        dismissButton = { TextButton(onClick = onDismiss::invoke) { with(ScanButtonLabel.cancelButton) { Label() } } },
        title = { QrScanHintContent.Content() },
        text = { PairingContent(inputText, clipboard, context)() },
        containerColor = AppColors.SurfaceCard,
    )
}
