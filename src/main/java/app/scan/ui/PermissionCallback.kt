package app.scan.ui

import app.mesh.ui.PairingInput
import app.ui.state.UiState

/**
 * Hands a pairing result to onGatewaySelected. Kind 1 takes the scanner's decoded text and
 * resolves it against the gateway; kind 2 takes the manual entry's resolved PairingInput and closes
 * that dialog first.
 */
class PermissionCallback : (Any?) -> Unit {
    /**
     * The meaning depends on kind. For kind 1, first is the gateway URL and second the callback.
     * Otherwise first is the callback and second the dialog's UiState.
     */
    @JvmField val kind: Int
    @JvmField val first: Any
    @JvmField val second: Any

    constructor(kind: Int, gatewayUrl: String, onGatewaySelected: GatewayResultCallback) {
        this.kind = kind
        first = gatewayUrl
        second = onGatewaySelected
    }

    constructor(kind: Int, onGatewaySelected: GatewayResultCallback, showManualEntry: UiState) {
        this.kind = kind
        first = onGatewaySelected
        second = showManualEntry
    }

    override fun invoke(value: Any?) {
        // Every kind other than 1 takes the manual-entry branch.
        if (kind == 1) {
            // A value that is not a String throws ClassCastException.
            val input = PairingInput.resolve(value as String, first as String)
            (second as GatewayResultCallback)(input.key, input.gateway)
        } else {
            (second as UiState).value = false
            val input = value as PairingInput
            (first as GatewayResultCallback)(input.key, input.gateway)
        }
    }
}

/** A scanned or entered key with its gateway: closes the scanner and hands both to onScannedKey. */
class GatewayResultCallback(
    private val onScannedKey: (String, String) -> Unit,
    private val showQrCameraScanner: UiState,
) : (String, String) -> Unit {
    override fun invoke(key: String, gateway: String) {
        // The scanner closes before the key is handed on.
        showQrCameraScanner.value = false
        onScannedKey(key, gateway)
    }
}
