package app.p2p.discovery

/**
 * A compute node found on the LAN or in the fleet. A LAN peer has an address and port; a fleet
 * peer that is only reachable through the gateway has a remoteUrl instead.
 */
class FleetPeer(
    @JvmField val nodeId: String,
    @JvmField val ipAddress: String,
    @JvmField val port: Int,
    @JvmField val gpuSummary: String,
    @JvmField val active: Boolean,
    @JvmField val remoteUrl: String?,
) {
    /**
     * A blank GPU summary falls back to the node id.
     */
    @JvmField val name: String = gpuSummary.ifBlank { nodeId }
    val host: String get() = ipAddress
    /**
     * A blank address marks a peer that is reached through the gateway.
     */
    val isLocal: Boolean get() = ipAddress.isNotBlank()
    /** Reachable directly on the LAN; other peers are reached through the fleet's cloud tunnel. */
    val isReachable: Boolean get() = active && isLocal

    /** The node's address: its LAN address when known, else its remote URL through the gateway. */
    fun url(): String = if (isLocal) "http://$ipAddress:$port" else remoteUrl.orEmpty()
}
