/*
 * Sends one chat-completion request to candidate endpoints in list order and writes the reply as
 * server-sent-event lines into a piped stream that a reader on the other side consumes. On a 2xx
 * reply, an event-stream body is copied line by line, and any other body is wrapped into one chunk
 * followed by a [DONE] event. A failing candidate records its message in lastError, and the loop
 * moves on unless the failure was a 4xx while streaming or output already reached the pipe. If
 * nothing was delivered, a single error chunk is written, and run always closes the pipe at the
 * end, using the server only for model matching and error-message extraction.
 */
package app.chat.stream

import android.util.Log
import com.inetconnector.compumesh.service.MeshNodeService
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PipedOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * The same payloadBytes go unchanged to every candidate, and rootJson only supplies the expected
 * model name; run closes pipedOut, so the reader gets end-of-stream exactly once.
 */
internal class InferenceStreamTask(
    private val candidates: ArrayList<String>,
    private val pipedOut: PipedOutputStream,
    private val server: LocalChatServer,
    private val streaming: Boolean,
    private val apiKey: String,
    private val payloadBytes: ByteArray,
    private val rootJson: JSONObject
) : Runnable {

    override fun run() {
        // Overwritten by each failure, so the final error chunk reports only the most recent one.
        var lastError = ""
        // Becomes true after the first successful pipe write; the catch uses it to stop instead of
        // mixing output from a second candidate.
        var delivered = false
        for (host in candidates) {
            // Declared outside the try so the catch can disconnect a connection that was opened
            // before the failure.
            var conn: HttpURLConnection? = null
            try {
                Log.d("LocalChatServer", "Trying streaming inference candidate: $host")
                val url = URL(host)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("Authorization", "Bearer $apiKey")
                connection.setRequestProperty("Accept", "text/event-stream")
                connection.setRequestProperty("Accept-Encoding", "identity")
                connection.setRequestProperty("Cache-Control", "no-cache")
                connection.setRequestProperty("User-Agent", "ComputeMesh-Android/1.2")
                connection.doOutput = true
                // Candidates on the local network get a shorter connect timeout
                val isLocal = host.contains("192.168.") || host.contains("127.0.0.1") || host.contains("10.")
                connection.connectTimeout = if (isLocal) 2500 else 3500
                connection.readTimeout = 90000
                conn = connection
                // use closes the request body after writing it; reading responseCode below then
                // waits for the status line.
                connection.outputStream.use { os ->
                    os.write(payloadBytes)
                    os.flush()
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    Log.i("LocalChatServer", "Streaming connected to $host (HTTP $code)")
                    val contentType = connection.contentType ?: ""
                    // A header such as "text/event-stream; charset=utf-8" matches, so parameters
                    // after the media type do not matter.
                    if (contentType.contains("event-stream")) {
                        connection.inputStream.use { input ->
                            val brInner = BufferedReader(
                                InputStreamReader(input, StandardCharsets.UTF_8),
                                8192
                            )
                            var aborted = false
                            while (true) {
                                val line = brInner.readLine() ?: break
                                // The model check runs only when streaming; a data line that is
                                // not valid JSON yields "" as reportedModel, which modelsMatch
                                // still has to accept.
                                if (line.startsWith("data:") && streaming) {
                                    val jsonPart = line.removePrefix("data:").trim()
                                    // Empty and [DONE] data lines skip the check but are still
                                    // relayed below.
                                    if (jsonPart.isNotEmpty() && jsonPart != "[DONE]") {
                                        val reportedModel = runCatching {
                                            JSONObject(jsonPart).optString("model")
                                        }.getOrDefault("")
                                        val expectedModel = rootJson.optString("model")
                                        // Stop relaying when the server answers with a different model
                                        if (!server.modelsMatch(expectedModel, reportedModel)) {
                                            lastError = "Ausgew\u00e4hltes Modell " + rootJson.optString("model") +
                                                " wurde nicht verwendet (Server antwortete mit " + reportedModel + ")."
                                            aborted = true
                                            break
                                        }
                                    }
                                }
                                // readLine strips the newline, so it is restored here; blank lines
                                // are relayed too because they end each SSE event.
                                val outData = "$line\n"
                                val bytes = outData.toByteArray(StandardCharsets.UTF_8)
                                pipedOut.write(bytes)
                                pipedOut.flush()
                                delivered = true
                                // Each relayed answer chunk is one token through this phone.
                                if (line.startsWith("data:") && !line.contains("[DONE]")) MeshNodeService.totalTokensProcessed++
                            }
                            // Lines before the mismatch were already relayed; resetting delivered
                            // makes the end of run append an error chunk carrying the mismatch
                            // message, and the break below still skips the remaining candidates.
                            if (aborted) {
                                try {
                                    connection.disconnect()
                                } catch (e: Throwable) {
                                }
                                delivered = false
                            }
                        }
                    } else {
                        // Non-streaming reply: wrap its content into a single SSE chunk
                        val body = connection.inputStream.use { it.readBytes() }
                        // Holds the raw text first, so a body that is not JSON, or has no choices,
                        // is relayed as is.
                        var content = String(body, StandardCharsets.UTF_8)
                        val response = try {
                            JSONObject(content)
                        } catch (e: Throwable) {
                            JSONObject()
                        }
                        val choices = response.optJSONArray("choices")
                        // Prefers message.content, then delta.content; optString gives "" when the
                        // object exists without a content key, so the raw-text fallback applies
                        // only when those objects are absent.
                        content = choices?.optJSONObject(0)?.optJSONObject("message")?.optString("content")
                            ?: choices?.optJSONObject(0)?.optJSONObject("delta")?.optString("content")
                            ?: content
                        val chunk = JSONObject().apply {
                            // id and model come from the response when present and fall back to
                            // fixed defaults.
                            put("id", response.optString("id", "chatcmpl-stream"))
                            put("object", "chat.completion.chunk")
                            // Unix time in seconds, e.g. 1700000000123 ms becomes 1700000000.
                            put("created", System.currentTimeMillis() / 1000)
                            put("model", response.optString("model", "qwen2.5:3b"))
                            put("choices", JSONArray().apply {
                                put(JSONObject().apply {
                                    put("index", 0)
                                    put("delta", JSONObject().apply { put("content", content) })
                                    put("finish_reason", "stop")
                                })
                            })
                        }
                        // Each event ends with a blank line, and the trailing [DONE] event tells
                        // the reader the answer is complete.
                        val payload = "data: $chunk\n\ndata: [DONE]\n\n"
                        val bytes = payload.toByteArray(StandardCharsets.UTF_8)
                        pipedOut.write(bytes)
                        pipedOut.flush()
                        delivered = true
                    }
                    try {
                        connection.disconnect()
                    } catch (e: Throwable) {
                    }
                    // Any 2xx reply ends the search, whether or not its lines were relayed.
                    break
                } else {
                    // If there is no error stream and reading the input stream throws, the catch
                    // below records that exception message instead.
                    val errorStream = connection.errorStream ?: connection.inputStream
                    val errorBody = if (errorStream == null) {
                        "HTTP $code"
                    } else {
                        BufferedReader(InputStreamReader(errorStream, StandardCharsets.UTF_8), 8192).use { it.readText() }
                    }
                    // Kept for the final error chunk if no later candidate succeeds.
                    lastError = server.extractErrorMessage(errorBody)
                    Log.w("LocalChatServer", "Candidate $host returned HTTP $code: $lastError")
                    try {
                        connection.disconnect()
                    } catch (e: Throwable) {
                    }
                    // A 401 while streaming ends the loop right away, while a 503, or any error
                    // when not streaming, moves on to the next candidate.
                    if (streaming && code in 400..499) break
                    continue
                }
            } catch (e: Throwable) {
                // Timeouts, refused connections and pipe write failures all land here, and the
                // loop then tries the next candidate, unless lines already reached the pipe.
                lastError = e.message ?: "Verbindungsfehler"
                Log.w("LocalChatServer", "Candidate $host failed: ${e.message}")
                if (conn != null) {
                    try {
                        conn.disconnect()
                    } catch (clsErr: Throwable) {
                    }
                }
                if (delivered) break
            }
        }
        // With an empty candidate list lastError stays blank, so the default gateway message is
        // sent.
        if (!delivered) {
            val errMessage = if (lastError.isBlank()) "Inferenz-Gateway nicht erreichbar. Bitte pr\u00fcfe deine Verbindung." else lastError
            val errObj = JSONObject().apply {
                put("id", "chatcmpl-err")
                put("object", "chat.completion.chunk")
                put("created", System.currentTimeMillis() / 1000)
                put("model", "computemesh-mesh")
                put("choices", JSONArray().apply {
                    put(JSONObject().apply {
                        put("index", 0)
                        put("delta", JSONObject().apply { put("content", "\u26A0\uFE0F Inferenz-Dienst: $errMessage") })
                        put("finish_reason", "stop")
                    })
                })
            }
            val errPayload = "data: $errObj\n\ndata: [DONE]\n\n"
            try {
                val errBytes = errPayload.toByteArray(StandardCharsets.UTF_8)
                // A failed write is ignored because the reader may already have closed its end.
                pipedOut.write(errBytes)
                pipedOut.flush()
            } catch (ignored: Throwable) {
            }
        }
        try {
            // Always reached, so the reader sees end-of-stream even after a failed error write.
            pipedOut.close()
        } catch (closeErr: Throwable) {
        }
    }
}
