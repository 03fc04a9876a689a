package com.inetconnector.compumesh.p2p

import android.content.SharedPreferences
import android.util.Log
import app.p2p.discovery.FleetPeer
import app.p2p.discovery.mergePeers
import com.inetconnector.compumesh.FleetConfigStore
import com.inetconnector.compumesh.service.MeshNodeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL

/**
 * Finds compute nodes on the LAN (UDP) and in the user's fleet (through the gateway).
 *
 * LAN protocol: a datagram `{"type":"discover","node_id":..}` goes to [discoveryAddress]:[discoveryPort];
 * each node answers `{"type":"node","node_id":..,"port":..,"gpu_summary":..,"active":..}` to the
 * sender, and its address is the one the answer came from.
 */
class DirectLanDiscovery(
    @JvmField var discoveryAddress: String = "255.255.255.255",
    @JvmField var discoveryPort: Int = 13379,
) {
    /** How long one scan waits for answers, in ms. */
    @Volatile private var timeoutMs = 3500

    /** Takes the discovery address and port settings ("discovery_address", "discovery_port"). */
    fun configure(prefs: SharedPreferences): DirectLanDiscovery {
        discoveryAddress = prefs.getString("discovery_address", null) ?: discoveryAddress
        discoveryPort = prefs.getInt("discovery_port", discoveryPort)
        return this
    }

    /**
     * Scans the LAN and the fleet registered at [gatewayUrl] (with the owner key from the settings)
     * within [timeoutMs] and merges both by nodeId. This phone's own node is left out.
     */
    suspend fun discoverAllPeers(gatewayUrl: String, peerUrl: String?, timeoutMs: Int): List<FleetPeer> {
        this.timeoutMs = timeoutMs
        return mergePeers(MeshNodeService.nodeId, gatewayUrl, FleetConfigStore.snapshot().ownerKey)
    }

    /** Asks the LAN and collects the answers that arrive within the timeout; none on failure. */
    suspend fun discoverLocalPeers(myNodeId: Int): List<FleetPeer> = withContext(Dispatchers.IO) {
        val found = linkedMapOf<String, FleetPeer>()
        try {
            DatagramSocket().use { socket ->
                socket.broadcast = true
                val query = JSONObject().put("type", "discover").put("node_id", myNodeId.toString()).toString().toByteArray()
                socket.send(DatagramPacket(query, query.size, InetAddress.getByName(discoveryAddress), discoveryPort))
                val deadline = System.currentTimeMillis() + timeoutMs
                val buffer = ByteArray(4096)
                while (true) {
                    val left = deadline - System.currentTimeMillis()
                    if (left <= 0) break
                    socket.soTimeout = left.toInt()
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        break
                    }
                    val answer = runCatching { JSONObject(String(packet.data, 0, packet.length)) }.getOrNull() ?: continue
                    val nodeId = answer.optString("node_id")
                    if (answer.optString("type") != "node" || nodeId.isBlank() || nodeId == myNodeId.toString()) continue
                    found[nodeId] = FleetPeer(nodeId, packet.address.hostAddress.orEmpty(), answer.optInt("port"),
                        answer.optString("gpu_summary", "Local Compute"), answer.optBoolean("active", true), null)
                }
            }
        } catch (e: Exception) {
            Log.w("DirectLanDiscovery", "LAN discovery failed: ${e.message}")
        }
        found.values.toList()
    }

    /** Asks the gateway [gatewayUrl] for the fleet's nodes with [key]; none on failure. */
    suspend fun discoverFleetPeers(gatewayUrl: String, key: String): List<FleetPeer> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(gatewayUrl.trimEnd('/') + "/api/fleet/peers").openConnection() as HttpURLConnection
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.setRequestProperty("Authorization", "Bearer $key")
            val peers = JSONObject(connection.inputStream.use { String(it.readBytes()) }).getJSONArray("peers")
            (0 until peers.length()).map { i ->
                val p = peers.getJSONObject(i)
                FleetPeer(p.getString("node_id"), p.optString("ip_address"), p.optInt("port"), p.optString("gpu_summary"),
                    p.optBoolean("active"), p.optString("remote_url").ifBlank { null })
            }
        } catch (e: Exception) {
            Log.w("DirectLanDiscovery", "Fleet discovery failed: ${e.message}")
            emptyList()
        }
    }

    /** A fleet node's address through the gateway's tunnel. */
    fun tunnelUrl(gatewayUrl: String, nodeId: String): String = gatewayUrl.trimEnd('/') + "/tunnel/" + nodeId
}
