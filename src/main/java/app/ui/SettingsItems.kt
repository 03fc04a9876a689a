package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mesh.ui.PairingInput
import app.scan.ui.ScreenActionHandler
import app.scan.ui.StateUpdater
import app.scan.ui.UiStateAction
import app.theme.AppColors
import app.ui.state.UiState

/** The settings list's fixed items. */
internal object SettingsSingletons {
    /** The page header: MeshListItems' coupling item. */
    val headerItem: @Composable LazyItemScope.() -> Unit = { MeshListItems.COUPLING_ITEM(this, currentComposer, 0) }
}

/** Pairing status with its badge, and the button that opens the QR scanner. */
internal class PairingStatusItem(
    private val subtitle: String,
    private val badge: String,
    private val showQrCameraScanner: UiState,
    private val isPaired: Boolean,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(subtitle, Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = 13.sp)
                val badgeColor = if (isPaired) AppColors.Online else AppColors.Warning
                Text(
                    badge,
                    Modifier.clip(RoundedCornerShape(8.dp)).background(badgeColor.copy(alpha = 0.15f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = badgeColor, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                )
            }
            // Kind 9 opens the scanner; the scanner's cancel closes it with kind 8.
            Button(
                onClick = remember(showQrCameraScanner) { UiStateAction(showQrCameraScanner, 9) }::invoke,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            ) { with(QrScanButtonContent) { invoke() } }
        }
    }
}

/**
 * The owner-key field with its paste icon, and the save button. A pairing link in the field is
 * resolved on saving: its key goes to the field, its gateway to the gateway field.
 */
internal class OwnerKeyItem(
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val onSaveFleetConfig: () -> Unit,
    private val ownerKey: UiState,
    private val gatewayUrl: UiState,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = ownerKey.value as String,
                onValueChange = remember(ownerKey) { StateUpdater(ownerKey, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = { MeshScreenSlots.OWNER_KEY_HINT(currentComposer, 0) },
                placeholder = { MeshScreenSlots.INET_HINT(currentComposer, 0) },
                trailingIcon = {
                    IconButton(onClick = ScreenActionHandler(clipboard, context, ownerKey, 1)) {
                        PasteIconContent.INSTANCE(currentComposer, 0)
                    }
                },
                singleLine = true,
            )
            Button(onClick = {
                val input = PairingInput.resolve(ownerKey.value as String, gatewayUrl.value as String)
                ownerKey.value = input.key
                gatewayUrl.value = input.gateway
                onSaveFleetConfig()
                Toast.makeText(context, "Owner Key gespeichert", Toast.LENGTH_SHORT).show()
            }) { Text("Key speichern") }
        }
    }
}

/** The gateway field and its save button; with direct traffic only the gateway carries no inference. */
internal class GatewaySettingsItem(
    private val directTrafficOnly: Boolean,
    private val gatewayUrl: UiState,
    private val onSaveFleetConfig: () -> Unit,
    private val ownerKey: UiState,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = gatewayUrl.value as String,
                onValueChange = remember(gatewayUrl) { StateUpdater(gatewayUrl, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = { MeshScreenSlots.GATEWAY_HINT(currentComposer, 0) },
                placeholder = { MeshScreenSlots.MESH_URL_HINT(currentComposer, 0) },
                singleLine = true,
            )
            if (directTrafficOnly) {
                Text("Nur Direkt-Traffic: Inferenz läuft nicht über das Gateway.", color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            Button(onClick = {
                onSaveFleetConfig()
                val text = if ((ownerKey.value as String).isBlank()) "Gateway gespeichert (ohne Owner Key)" else "Gateway gespeichert"
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }) { Text("Gateway speichern") }
        }
    }
}

/** A settings row bound to a state; kind 2 (the only one built) is the direct-traffic switch. */
internal class StateItemContent(private val kind: Int, private val state: UiState) {
    @Composable
    operator fun invoke() {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Nur Direkt-Traffic", color = AppColors.TextPrimary, fontSize = 14.sp)
                Text("Kein Cloud-Relay: Anfragen gehen nur an Nodes im LAN.", color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            Spacer(Modifier.padding(4.dp))
            Switch(checked = state.value as Boolean, onCheckedChange = remember(state) { StateUpdater(state, 1) })
        }
    }
}
