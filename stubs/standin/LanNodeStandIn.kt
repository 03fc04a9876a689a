// Stand-in for a compute node on the home network, which can't be had here: answers the mesh's UDP
// discovery the way a node does, on 127.0.0.1 (free port). The app reaches it through its
// discovery settings (`discovery_address`, `discovery_port` in the `fleet_config` preferences).
package standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.concurrent.thread

class LanNodeStandIn(private val nodeId: String, private val gpuSummary: String, private val nodePort: Int) : AutoCloseable {
    private val socket = DatagramSocket(InetSocketAddress("127.0.0.1", 0))
    val port: Int get() = socket.localPort

    init {
        thread(isDaemon = true) {
            val buffer = ByteArray(4096)
            while (!socket.isClosed) {
                try {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    if (!String(packet.data, 0, packet.length).contains("\"discover\"")) continue
                    val answer = """{"type":"node","node_id":"$nodeId","port":$nodePort,"gpu_summary":"$gpuSummary","active":true}""".toByteArray()
                    socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
                } catch (e: Exception) {
                    // closed
                }
            }
        }
    }

    override fun close() = socket.close()
}
