// Stand-in for an inference node of the mesh, which can't be had here: a small HTTP server on
// 127.0.0.1 (free port) answering OpenAI-style chat completions at /v1/chat/completions. It answers
// with the words of the last user message, one SSE chunk per word, naming the model that was asked
// for (answerModel names another instead); a status other than 200 answers that status with an
// error body. A request without "stream": true gets one JSON completion.
package standin

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress

class InferenceNodeStandIn : AutoCloseable {
    @Volatile var status = 200
    @Volatile var answerModel: String? = null
    @Volatile var lastAuthorization: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/v1/chat/completions") { ex ->
            ex.use {
                lastAuthorization = ex.requestHeaders.getFirst("Authorization")
                val request = JSONObject(String(ex.requestBody.readBytes(), Charsets.UTF_8))
                val model = answerModel ?: request.optString("model")
                if (status != 200) {
                    val body = JSONObject().put("error", JSONObject().put("message", "Node answered HTTP $status"))
                    send(ex, status, "application/json", body.toString())
                    return@use
                }
                val messages = request.getJSONArray("messages")
                val words = messages.getJSONObject(messages.length() - 1).optString("content").split(" ")
                if (request.optBoolean("stream")) {
                    val sse = StringBuilder()
                    words.forEachIndexed { i, word ->
                        val delta = JSONObject().put("content", if (i == 0) word else " $word")
                        sse.append("data: ").append(chunk(model, delta)).append("\n\n")
                    }
                    sse.append("data: [DONE]\n\n")
                    send(ex, 200, "text/event-stream", sse.toString())
                } else {
                    val message = JSONObject().put("role", "assistant").put("content", words.joinToString(" "))
                    val choice = JSONObject().put("index", 0).put("message", message).put("finish_reason", "stop")
                    send(ex, 200, "application/json", JSONObject().put("model", model).put("choices", JSONArray().put(choice)).toString())
                }
            }
        }
        server.start()
    }

    /**
     * Chunks carry only object, model and choices. OpenAI's stream chunks also have id and
     * created, plus a last chunk with finish_reason.
     */
    private fun chunk(model: String, delta: JSONObject) = JSONObject()
        .put("object", "chat.completion.chunk").put("model", model)
        .put("choices", JSONArray().put(JSONObject().put("index", 0).put("delta", delta)))

    private fun send(ex: com.sun.net.httpserver.HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
