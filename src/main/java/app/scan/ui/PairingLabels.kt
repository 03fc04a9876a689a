/*
 * Holds three composable lambdas as fixed values so the pairing dialog can pass them to its
 * confirm button, input field and paste button. Each lambda only delegates to ScanButtonLabel,
 * MeshScreenSlots or PasteButtonContent.
 */
package app.scan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.MeshScreenSlots

/** The manual entry's labels: ScanButtonLabel's "Koppeln", the key placeholder and PasteButtonContent. */
object PairingLabels {
    val ConfirmLabel: @Composable RowScope.() -> Unit = { with(ScanButtonLabel.pairButton) { Label() } }
    val InputPlaceholder: @Composable () -> Unit = { MeshScreenSlots.INET_HINT(currentComposer, 0) }
    val PasteLabel: @Composable RowScope.() -> Unit = { with(PasteButtonContent) { Content() } }
}
