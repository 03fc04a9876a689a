package app.p2p.discovery

import com.inetconnector.compumesh.p2p.DirectLanDiscovery

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Führt Local + Fleet Discovery parallel aus und merged sauber.
 */
suspend fun DirectLanDiscovery.mergePeers(
    myNodeId: Int,
    gatewayUrl: String,
    fleetKey: String
): List<FleetPeer> = coroutineScope {
    // Both discoveries start before either is awaited, so they run concurrently; a failure in one
    // cancels the other.
    val local = async { discoverLocalPeers(myNodeId) }
    val fleet = async { discoverFleetPeers(gatewayUrl, fleetKey) }

    val localPeers = local.await()
    val fleetPeers = fleet.await()

    // Keyed by nodeId in insertion order, so local peers keep their position and new fleet peers
    // append after them.
    val merged = linkedMapOf<String, FleetPeer>()

    // 1. lokale LAN Peers übernehmen
    localPeers.forEach {
        merged[it.nodeId] = it
    }

    // 2. Fleet Peers darüber mergen (remoteUrl bleibt erhalten)
    fleetPeers.forEach { f ->
        val existing = merged[f.nodeId]

        // On a duplicate nodeId the local address, port, active flag and remoteUrl win; only a
        // blank or "Local Compute" GPU summary is replaced.
        if (existing != null) {
            // GPU-Info aus Fleet übernehmen, falls lokal keine bekannt ist
            merged[f.nodeId] = FleetPeer(
                nodeId = existing.nodeId,
                ipAddress = existing.ipAddress,
                port = existing.port,
                gpuSummary = if (existing.gpuSummary == "Local Compute" || existing.gpuSummary.isBlank())
                    f.gpuSummary
                else existing.gpuSummary,
                active = existing.active,
                remoteUrl = existing.remoteUrl
            )
        } else {
            // komplett remote
            merged[f.nodeId] = f
        }
    }

    merged.values.toList()
}
