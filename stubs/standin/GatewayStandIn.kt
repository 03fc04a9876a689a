// Stand-in for the mesh gateway, a server that can't be had here: a small HTTP server on
// 127.0.0.1 (free port) that answers the app's requests from what it is given. The app reaches it
// through its gateway URL setting. It answers the latest app version from latestVersion,
// serves apkBytes as the APK and lists the fleetNodes registered with it to fleetKey. It
// redeems each token in enrollments once, for the owner key given with it, and refuses any other
// token with 409.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class GatewayStandIn : AutoCloseable {
    @Volatile var latestVersion = "0.0.0"
    @Volatile var apkBytes = ByteArray(0)
    /** The owner key the fleet endpoint accepts, and the fleet's nodes registered with the gateway. */
    @Volatile var fleetKey = ""
    val fleetNodes = java.util.concurrent.CopyOnWriteArrayList<FleetNode>()
    val enrollments = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        handle("/api/app/android/latest") { ex ->
            reply(ex, 200, """{"version":"$latestVersion","apk_url":"/downloads/app.apk","notes":""}""".toByteArray())
        }
        handle("/downloads/") { ex -> reply(ex, 200, apkBytes) }
        handle("/api/fleet/peers") { ex ->
            if (ex.requestHeaders.getFirst("Authorization") != "Bearer $fleetKey") return@handle reply(ex, 401, ByteArray(0))
            val peers = fleetNodes.joinToString(",") {
                """{"node_id":"${it.nodeId}","ip_address":"${it.ipAddress}","port":${it.port},"gpu_summary":"${it.gpuSummary}","active":${it.active},"remote_url":"$url/tunnel/${it.nodeId}"}"""
            }
            reply(ex, 200, """{"peers":[$peers]}""".toByteArray())
        }
        handle("/api/portal/fleet/enrollment/consume") { ex ->
            val token = org.json.JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8)).optString("enrollment_token")
            val ownerKey = enrollments.remove(token)
            if (ex.requestMethod != "POST" || ownerKey == null) reply(ex, 409, ByteArray(0))
            else reply(ex, 200, org.json.JSONObject().put("owner_key", ownerKey).toString().toByteArray())
        }
        server.start()
    }

    /** Adds an endpoint; later parts of the gateway register theirs here. */
    fun handle(path: String, handler: (HttpExchange) -> Unit) {
        server.createContext(path) { ex -> ex.use { handler(it) } }
    }

    fun reply(ex: HttpExchange, status: Int, body: ByteArray, type: String = "application/json") {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    override fun close() = server.stop(0)

    class FleetNode(val nodeId: String, val ipAddress: String, val port: Int, val gpuSummary: String, val active: Boolean)
}
