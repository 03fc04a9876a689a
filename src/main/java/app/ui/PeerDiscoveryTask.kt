/*
 * Runs one LAN peer discovery, replaces the shared peer list's contents with the result, then
 * clears the scanning flag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.inetconnector.compumesh.p2p.DirectLanDiscovery

class PeerDiscoveryTask(
    private val discovery: DirectLanDiscovery,
    private val gatewayUrl: String,
    private val peerUrl: String?,
    private val peers: PeerList,
    private val scanning: MutableState<Boolean>,
) {
    suspend fun run() {
        // If this call throws, the list and the scanning flag stay as they were.
        val discovered = discovery.discoverAllPeers(
            gatewayUrl,
            peerUrl,
            3500
        )
        peers.clear()
        peers.addAll(discovered)
        scanning.value = false
    }
}
