package app.chat.stream

import com.inetconnector.compumesh.FleetConfigStore
import com.inetconnector.compumesh.ui.MainActivity
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.request.path
import io.ktor.server.request.receive
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondOutputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.FileNotFoundException
import java.io.PipedInputStream
import java.io.PipedOutputStream

/**
 * The chat page's local server on 127.0.0.1: serves the page from assets/chat and relays the
 * page's OpenAI-style chat completions to the inference nodes the app knows, streamed back as SSE.
 */
class LocalChatServer(private val activity: MainActivity) {
    private var server: NettyApplicationEngine? = null
    private var port = 0

    /** The chat page's URL; the WebView starts here. */
    val url: String get() = "http://127.0.0.1:$port/"

    fun start() {
        val engine = embeddedServer(Netty, port = 0, host = "127.0.0.1") {
            // Only the completions path is relayed. Every other path is looked up as an asset.
            intercept(ApplicationCallPipeline.Call) { if (call.request.path() == COMPLETIONS_PATH) relay(call) else serveAsset(call) }
        }.start(wait = false)
        // The real port is known only after start. Until then, and after stop, url points at port
        // 0.
        port = runBlocking { engine.resolvedConnectors().first().port }
        server = engine
    }

    fun stop() {
        // No grace period and no timeout, so running streams are cut off.
        server?.stop(0, 0)
        server = null
        port = 0
    }

    /**
     * The completion endpoints in the order they are tried: selected host, discovered peers, gateway.
     * With direct traffic only, none that goes through the gateway (the gateway and its tunnels).
     */
    fun candidates(): ArrayList<String> {
        val config = FleetConfigStore.snapshot()
        val bases = ArrayList<String>()
        activity.selectedHost.value.takeIf { it.isNotBlank() }?.let { bases.add(if (it.contains("://")) it else "http://$it") }
        activity.peersState.value.filter { it.isReachable }.forEach { bases.add(it.url()) }
        bases.add(config.gatewayUrl)
        val gateway = config.gatewayUrl.trimEnd('/') + "/"
        // distinct drops repeats, e.g. a peer that is also the selected host, and keeps the first
        // position.
        return bases.map { it.trimEnd('/') + COMPLETIONS_PATH }.distinct()
            .filterNot { config.directTrafficOnly && it.startsWith(gateway) }.toCollection(ArrayList())
    }

    private suspend fun relay(call: ApplicationCall) {
        val payload = call.receive<ByteArray>()
        // A body that is not a JSON object throws here, before any stream starts.
        val root = JSONObject(String(payload, Charsets.UTF_8))
        // The task thread writes into the pipe and this coroutine reads from it. When the
        // 8192-byte buffer is full, the writer blocks until the reader catches up.
        val input = PipedInputStream(8192)
        val out = PipedOutputStream(input)
        val task = InferenceStreamTask(candidates(), out, this, root.optBoolean("stream", false),
            FleetConfigStore.snapshot().ownerKey, payload, root)
        // The task writes with blocking calls, so it needs its own thread apart from the reader.
        Thread(task, "InferenceStream").start()
        call.response.header("Cache-Control", "no-cache")
        call.respondOutputStream(ContentType.parse("text/event-stream; charset=utf-8"), HttpStatusCode.OK) {
            val buffer = ByteArray(8192)
            input.use {
                while (true) {
                    val n = it.read(buffer)
                    // read returns -1 once the writing end is closed, which ends the response.
                    if (n < 0) break
                    write(buffer, 0, n)
                    // Flushing every chunk lets SSE events reach the page as they arrive.
                    flush()
                }
            }
        }
    }

    private suspend fun serveAsset(call: ApplicationCall) {
        // The root path serves index.html.
        val path = call.request.path().let { if (it == "/") "/index.html" else it }
        val body = try {
            activity.assets.open("chat$path").use { it.readBytes() }
        } catch (e: FileNotFoundException) {
            call.respond(HttpStatusCode.NotFound)
            return
        }
        // The extension picks the type. Unknown extensions go out as octet-stream.
        val type = when (path.substringAfterLast('.')) {
            "html" -> "text/html; charset=utf-8"
            "js" -> "application/javascript"
            "css" -> "text/css"
            else -> "application/octet-stream"
        }
        call.respondBytes(body, ContentType.parse(type))
    }

    /** A blank model on either side tells nothing, so it matches; else the names up to a ":latest" tag. */
    fun modelsMatch(expected: String, reported: String): Boolean {
        if (expected.isBlank() || reported.isBlank()) return true
        // For example, "Llama3:latest" and " llama3" match.
        fun norm(model: String) = model.trim().lowercase().removeSuffix(":latest")
        return norm(expected) == norm(reported)
    }

    /** The message of an OpenAI-style error body ({"error":{"message":..}}, {"error":..}, {"message":..}), else the body. */
    fun extractErrorMessage(body: String): String {
        // A body that is not JSON is returned trimmed.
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
