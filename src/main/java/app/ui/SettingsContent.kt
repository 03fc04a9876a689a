/*
 * Builds the settings list by adding five items in a fixed order to a LazyListScope: a header,
 * pairing status, owner key, gateway settings and one state entry. The class is itself a function
 * of LazyListScope, so an instance can be passed wherever a LazyColumn content lambda is expected.
 * Each item lambda captures the constructor values and builds its item object when that item is
 * composed.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.state.UiState

/**
 * SettingsContent — Einstellungen-Inhalt für LazyListScope.
 */
internal class SettingsContent(
    private val isPaired: Boolean,
    private val pairingStatusSubtitle: String,
    private val pairingBadgeText: String,
    private val showQrCameraScanner: UiState,
    private val ownerKeyInput: UiState,
    private val onSaveFleetConfig: () -> Unit,
    private val context: Context,
    private val gatewayUrlInput: UiState,
    private val clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    private val directTrafficOnly: Boolean,
    private val directTrafficOnlyState: UiState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = SettingsSingletons.headerItem)
        scope.item { PairingStatusItem(pairingStatusSubtitle, pairingBadgeText, showQrCameraScanner, isPaired)() }
        scope.item { OwnerKeyItem(clipboardManager, context, onSaveFleetConfig, ownerKeyInput, gatewayUrlInput)() }
        scope.item { GatewaySettingsItem(directTrafficOnly, gatewayUrlInput, onSaveFleetConfig, ownerKeyInput, context)() }
        scope.item { StateItemContent(2, directTrafficOnlyState)() }
    }
}
