package app.mesh.ui

import android.net.Uri

/**
 * A pairing link (computemesh://pair?key=...&gateway=...) or a bare owner key, resolved to the key
 * and the gateway it belongs to; a link without a gateway keeps the current one.
 */
data class PairingInput(val key: String, val gateway: String) {
    companion object {
        fun resolve(text: String, currentGateway: String): PairingInput {
            val input = text.trim()
            // Text without the scheme is taken as a bare key, trimmed, with the current gateway.
            if (!input.startsWith("computemesh://")) return PairingInput(input, currentGateway)
            val uri = Uri.parse(input)
            return PairingInput(
                uri.getQueryParameter("key").orEmpty(),
                uri.getQueryParameter("gateway")?.takeIf { it.isNotBlank() } ?: currentGateway,
            )
        }
    }
}
