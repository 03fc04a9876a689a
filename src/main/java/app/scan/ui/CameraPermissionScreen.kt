/*
 * Shows either the live QR scanner or a camera-permission prompt, depending on cameraGranted, and
 * draws the manual key-entry dialog above both while showManualEntry is true. The caller owns all
 * of this state: the screen reads the holders, and requestCamera only launches the system request,
 * so the scanner appears only once something sets cameraGranted. Handlers for QrScannerScreen and
 * GatewayConfirmDialog are wrapped in remembered PermissionCallback and UiStateAction objects, so
 * each keeps the same identity across recompositions.
 */
package app.scan.ui

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mesh.ui.GatewayConfirmDialog
import app.mesh.ui.QrScannerScreen
import app.scan.ui.PermissionCallback
import app.scan.ui.UiStateAction
import app.scan.ui.ScanButtonLabel
import app.ui.theme.Accent
import app.ui.theme.IconTint
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.state.UiState

@Composable
fun CameraPermissionScreen(
    gatewayUrl: String,
    onGatewaySelected: GatewayResultCallback,
    onCancel: () -> Unit,
    cameraGranted: MutableState<Boolean>,
    showManualEntry: UiState,
    requestCamera: ActivityResultLauncher<String>
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Reading .value during composition subscribes this screen, so setting the holder to true
        // recomposes it and swaps the prompt for the scanner.
        if (cameraGranted.value) {
            // The callback is keyed on gatewayUrl and onGatewaySelected so a new URL or handler
            // builds a fresh one; the manual-entry action has no keys and keeps the first
            // showManualEntry holder it saw.
            QrScannerScreen(
                remember(gatewayUrl, onGatewaySelected) { PermissionCallback(1, gatewayUrl, onGatewaySelected) },
                onCancel,
                remember { UiStateAction(showManualEntry, 0) }
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it and read the headline text instead.
                Icon(Icons.Filled.CameraAlt, contentDescription = null, modifier = Modifier.size(64.dp), tint = IconTint)
                Spacer(Modifier.height(16.dp))
                Text(
                    "Kamera-Zugriff benötigt",
                    color = TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Um den Flotten-QR-Code vom PC-Bildschirm zu scannen, erlaube bitte den Kamera-Zugriff.",
                    color = TextSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))
                // Nothing here changes cameraGranted; whether the screen switches depends on the
                // result handler of the launcher the caller passed in.
                Button(
                    onClick = { requestCamera.launch(Manifest.permission.CAMERA) },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Accent)
                ) { with(ScanButtonLabel.permissionButton) { Label() } }
                Spacer(Modifier.height(12.dp))
                // Without keys, the remembered action and its bound invoke reference stay the same
                // across recompositions, but they also stay tied to the first showManualEntry
                // holder passed in.
                TextButton(onClick = remember { UiStateAction(showManualEntry, 1) }::invoke) {
                    // Label is a RowScope extension declared inside ScanButtonLabel, so with()
                    // supplies the label instance and the TextButton content lambda supplies the
                    // RowScope.
                    with(ScanButtonLabel.manualEntryHint) { Label() }
                }
                Spacer(Modifier.height(8.dp))
                // This is the same onCancel the scanner receives, so leaving from the prompt and
                // leaving from the scanner follow one path.
                TextButton(onClick = onCancel) { with(ScanButtonLabel.laterButton) { Label() } }
            }
        }

        // Manual key entry is shown on top of either the scanner or the permission prompt
        if (showManualEntry.value as Boolean) {
            // showManualEntry must hold a Boolean, because the cast above throws for any other
            // value, null included. The confirm callback is rebuilt only when onGatewaySelected
            // changes, while a new gatewayUrl reaches the dialog directly as an argument.
            GatewayConfirmDialog(
                gatewayUrl,
                remember { UiStateAction(showManualEntry, 2) },
                remember(onGatewaySelected) { PermissionCallback(2, onGatewaySelected, showManualEntry) }
            )
        }
    }
}
