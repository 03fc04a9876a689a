// Stand-in for the desktop node (port 32145), which can't be had here: an HTTP
// server on 127.0.0.1 (free port) that answers /api/status with [status]. The app reaches it
// through its node URL setting (`node_url` in the `fleet_config` preferences).
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class NodeStandIn : AutoCloseable {
    @Volatile var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/status") { ex ->
            ex.use {
                val body = """{"status":"${if (status < 500) "ok" else "error"}"}""".toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(status, body.size.toLong())
                it.responseBody.write(body)
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
