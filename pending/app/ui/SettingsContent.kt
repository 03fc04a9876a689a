package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * SettingsContent — Einstellungen-Inhalt für LazyListScope.
 */
internal class SettingsContent(
    private val isPaired: Boolean,
    private val pairingStatusSubtitle: String,
    private val pairingBadgeText: String,
    private val showQrCameraScanner: MutableState<Boolean>,
    private val ownerKeyInput: MutableState<String>,
    private val onSaveFleetConfig: () -> Unit,
    private val context: Context,
    private val gatewayUrlInput: MutableState<String>,
    private val clipboardManager: X0.j0_2,
    private val directTrafficOnly: Boolean,
    private val directTrafficOnlyState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = SettingsSingletons.headerItem)
        scope.item { PairingStatusItem(pairingStatusSubtitle, pairingBadgeText, showQrCameraScanner, isPaired)() }
        scope.item { OwnerKeyItem(clipboardManager, context, onSaveFleetConfig, ownerKeyInput, gatewayUrlInput)() }
        scope.item { GatewaySettingsItem(directTrafficOnly, gatewayUrlInput, onSaveFleetConfig, ownerKeyInput, context)() }
        scope.item { StateItemContent(2, directTrafficOnlyState)() }
    }
}
