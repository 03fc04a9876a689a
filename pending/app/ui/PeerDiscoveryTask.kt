package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import app.p2p.discovery.FleetPeer

class PeerDiscoveryTask(
    private val discovery: DirectLanDiscovery,
    private val ownName: String,
    private val subnet: String,
    private val peers: SnapshotStateList<FleetPeer>,
    private val scanning: MutableState<Boolean>,
) {
    suspend fun run() {
        // Waits up to 3500 for discovery; the list is only replaced once the whole scan returns.
        val discovered = discovery.discoverAllPeers(
            ownName,
            subnet,
            3500
        )
        // Clear then add replaces the list, dropping peers that were not found again.
        peers.clear()
        peers.addAll(discovered)
        // Scanning stays true if discovery throws.
        scanning.value = false
    }
}
