package app.chat.stream

import com.inetconnector.compumesh.FleetConfigStore
import com.inetconnector.compumesh.ui.MainActivity
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.FileNotFoundException
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * The chat page's local server on 127.0.0.1: serves the page from assets/chat and relays the
 * page's OpenAI-style chat completions to the inference nodes the app knows, streamed back as SSE.
 */
class LocalChatServer(private val activity: MainActivity) {
    private var server: HttpServer? = null

    /** The chat page's URL; the WebView starts here. */
    val url: String get() = "http://127.0.0.1:${server?.address?.port ?: 0}/"

    fun start() {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { ex -> ex.use { if (it.requestURI.path == COMPLETIONS_PATH) relay(it) else serveAsset(it) } }
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The completion endpoints in the order they are tried: selected host, discovered peers, gateway. */
    fun candidates(): ArrayList<String> {
        val bases = ArrayList<String>()
        activity.selectedHost.value.takeIf { it.isNotBlank() }?.let { bases.add(if (it.contains("://")) it else "http://$it") }
        activity.containersState.value.filter { it.isReachable }.forEach { bases.add(it.url()) }
        bases.add(FleetConfigStore.snapshot().gatewayUrl)
        return bases.map { it.trimEnd('/') + COMPLETIONS_PATH }.distinct().toCollection(ArrayList())
    }

    private fun relay(ex: HttpExchange) {
        val payload = ex.requestBody.readBytes()
        val root = JSONObject(String(payload, Charsets.UTF_8))
        val input = PipedInputStream(8192)
        val out = PipedOutputStream(input)
        val task = InferenceStreamTask(candidates(), out, this, root.optBoolean("stream", false),
            FleetConfigStore.snapshot().ownerKey, payload, root)
        Thread(task, "InferenceStream").start()
        ex.responseHeaders.add("Content-Type", "text/event-stream; charset=utf-8")
        ex.responseHeaders.add("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val buffer = ByteArray(8192)
        input.use {
            while (true) {
                val n = it.read(buffer)
                if (n < 0) break
                ex.responseBody.write(buffer, 0, n)
                ex.responseBody.flush()
            }
        }
    }

    private fun serveAsset(ex: HttpExchange) {
        val path = ex.requestURI.path.let { if (it == "/") "/index.html" else it }
        val body = try {
            activity.assets.open("chat$path").use { it.readBytes() }
        } catch (e: FileNotFoundException) {
            ex.sendResponseHeaders(404, -1)
            return
        }
        val type = when (path.substringAfterLast('.')) {
            "html" -> "text/html; charset=utf-8"
            "js" -> "application/javascript"
            "css" -> "text/css"
            else -> "application/octet-stream"
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }

    /** A blank model on either side tells nothing, so it matches; else the names up to a ":latest" tag. */
    fun modelsMatch(expected: String, reported: String): Boolean {
        if (expected.isBlank() || reported.isBlank()) return true
        fun norm(model: String) = model.trim().lowercase().removeSuffix(":latest")
        return norm(expected) == norm(reported)
    }

    /** The message of an OpenAI-style error body ({"error":{"message":..}}, {"error":..}, {"message":..}), else the body. */
    fun extractErrorMessage(body: String): String {
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return body.trim()
        val error = json.opt("error")
        return (error as? JSONObject)?.optString("message")?.takeIf { it.isNotBlank() }
            ?: (error as? String)?.takeIf { it.isNotBlank() }
            ?: json.optString("message").ifBlank { body.trim() }
    }

    companion object {
        const val COMPLETIONS_PATH = "/v1/chat/completions"
    }
}
