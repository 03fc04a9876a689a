/*
 * Starts MainActivity under Robolectric with fleet settings in shared preferences. It then posts
 * streaming chat requests to the activity's local chat server and parses the SSE body that comes
 * back. Test nodes and a raw socket server answer as inference nodes, so status codes, the
 * answering model and broken streams can be steered, and the tests can check which node was asked
 * and with what authorization.
 */
package app.chat.stream

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.inetconnector.compumesh.ui.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.InferenceNodeStandIn
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LocalChatServerTest {
    // The activity's composition runs under the rule's recomposer, which ends with the test.
    @get:Rule
    val compose = createEmptyComposeRule()
    private val node = InferenceNodeStandIn()
    private val secondNode = InferenceNodeStandIn()
    /**
     * Built once per test instance and set up by start, so each test creates one activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        // The activity is taken down before the nodes are closed.
        controller.pause().stop().destroy()
        // Runs what the test and closing posted, so no dispatch of Compose's is left pending.
        shadowOf(Looper.getMainLooper()).idle()
        node.close()
        secondNode.close()
    }

    private fun start(gateway: String): MainActivity {
        // Committed synchronously before setup, so the activity finds this gateway and owner key
        // when it is created.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
            .edit().putString("gateway_url", gateway).putString("owner_key", "owner-1").commit()
        return controller.setup().get()
    }

    private fun ask(activity: MainActivity, prompt: String, model: String = "qwen2.5:3b"): String {
        val conn = URL(activity.chatServer.url + "v1/chat/completions").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        val body = JSONObject().put("model", model).put("stream", true)
            .put("messages", org.json.JSONArray().put(JSONObject().put("role", "user").put("content", prompt)))
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        assertEquals("text/event-stream; charset=utf-8", conn.contentType)
        // Reads until the server closes the stream, so this returns only after the whole SSE
        // answer has been sent.
        return conn.inputStream.use { String(it.readBytes()) }
    }

    /** The text of the SSE data chunks, and the model each names. */
    private fun contents(sse: String) = sse.lines().filter { it.startsWith("data: {") }.map {
        // Only lines starting with data: { are parsed, so the closing data: [DONE] line is
        // skipped; each chunk yields its model and the first choice's delta content.
        JSONObject(it.removePrefix("data: ")).let { c -> c.getString("model") to c.getJSONArray("choices").getJSONObject(0).getJSONObject("delta").getString("content") }
    }

    /** A node that answers one chunked SSE line, then drops the connection; gives its address. */
    private fun brokenStream(line: String): String {
        // Port 0 picks a free port on loopback with a backlog of 1; the thread serves exactly one
        // connection and then closes the server.
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread {
            server.use { it.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads header lines up to the blank line and takes Content-Length
                // case-insensitively. It then consumes that many body characters, so the request
                // is fully read before the answer is written.
                val length = generateSequence { request.readLine() }.takeWhile { it.isNotEmpty() }
                    .first { it.startsWith("Content-Length", true) }.substringAfter(':').trim().toInt()
                request.read(CharArray(length))
                val chunk = "$line\n"
                // Sends one chunk whose size is the hex length of the line plus its newline, with
                // no terminating zero-size chunk; closing the socket then cuts the response off.
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream\r\nTransfer-Encoding: chunked\r\n\r\n" +
                    Integer.toHexString(chunk.length) + "\r\n" + chunk + "\r\n").toByteArray())
            } }
        }
        // The address carries no scheme, like the host strings the tests store in selectedHost.
        return "127.0.0.1:${server.localPort}"
    }

    @Test
    fun promptIsRelayedToTheSelectedHostAndStreamedBack() {
        // Port 1 on loopback leaves the gateway unreachable, so only the selected host can answer.
        val activity = start("http://127.0.0.1:1")
        activity.selectedHost.value = node.url.removePrefix("http://")
        val sse = ask(activity, "drei kleine Worte")
        assertEquals(listOf("drei", " kleine", " Worte"), contents(sse).map { it.second })
        assertTrue(contents(sse).all { it.first == "qwen2.5:3b" })
        assertTrue(sse.trimEnd().endsWith("data: [DONE]"))
        // The owner key from preferences reaches the node as a bearer token.
        assertEquals("Bearer owner-1", node.lastAuthorization)
    }

    @Test
    fun candidateErrorsAndFallbacks() {
        // The second node is the gateway here, so it serves as the fallback candidate in the steps
        // below.
        val activity = start(secondNode.url)
        // The first candidate is down: the next one answers.
        activity.selectedHost.value = "127.0.0.1:1"
        assertEquals("hallo", contents(ask(activity, "hallo")).single().second)
        // A 4xx while streaming ends the search with its error text.
        activity.selectedHost.value = node.url
        node.status = 404
        assertEquals("\u26A0\uFE0F Inferenz-Dienst: Node answered HTTP 404", contents(ask(activity, "hallo")).single().second)
        // A 5xx moves on.
        node.status = 503
        assertEquals("hallo", contents(ask(activity, "hallo")).single().second)
        // A node answering with another model: the error chunk names both.
        node.status = 200
        node.answerModel = "llama3:8b"
        val mismatch = contents(ask(activity, "hallo", "qwen2.5:3b")).single().second
        assertTrue(mismatch, mismatch.contains("Modell qwen2.5:3b wurde nicht verwendet (Server antwortete mit llama3:8b)"))
        // A stream broken off after its first chunk: no other node adds a second answer.
        activity.selectedHost.value = brokenStream("data: {\"model\":\"qwen2.5:3b\",\"choices\":[{\"delta\":{\"content\":\"hal\"}}]}")
        assertEquals(listOf("hal"), contents(ask(activity, "hallo")).map { it.second })
        // Every candidate down: the error chunk carries the last error.
        secondNode.close()
        node.close()
        assertTrue(contents(ask(activity, "hallo")).single().second.startsWith("\u26A0\uFE0F Inferenz-Dienst: "))
    }

    @Test
    fun directTrafficOnlyNeverAsksTheGatewayOrItsTunnels() {
        // Only this flag is written here; start then adds the gateway and owner key before the
        // activity is created.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fleet_config", Context.MODE_PRIVATE)
            .edit().putBoolean("direct_traffic_only", true).commit()
        val activity = start(node.url)
        activity.selectedHost.value = node.url + "/tunnel/rig-1"
        assertEquals("\u26A0\uFE0F Inferenz-Dienst: Inferenz-Gateway nicht erreichbar. Bitte pr\u00fcfe deine Verbindung.",
            contents(ask(activity, "hallo")).single().second)
        // No authorization was recorded, so the node, which here is both the gateway and the
        // tunnel host, got no request.
        assertEquals(null, node.lastAuthorization)
    }

    @Test
    fun noCandidateWritesTheGenericErrorChunk() {
        val server = LocalChatServer(start("http://127.0.0.1:1"))
        val input = PipedInputStream()
        val root = JSONObject().put("model", "m")
        // An empty candidate list goes straight to the error path, which writes into the pipe
        // whose other end is read below.
        InferenceStreamTask(arrayListOf(), PipedOutputStream(input), server, true, "", root.toString().toByteArray(), root).run()
        val (model, text) = contents(String(input.readBytes())).single()
        // The error chunk names a model of its own, not the m given in the request root.
        assertEquals("computemesh-mesh", model)
        assertEquals("\u26A0\uFE0F Inferenz-Dienst: Inferenz-Gateway nicht erreichbar. Bitte pr\u00fcfe deine Verbindung.", text)
    }
}
