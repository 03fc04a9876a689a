/*
 * Redeems an enrollment token at a gateway with a blocking HTTP POST and returns owner_key from
 * the JSON reply. run does its network I/O on the calling thread, so on Android it must not be
 * called on the main thread. A status outside 2xx throws IllegalStateException with a localized
 * message that carries the code.
 */
package app.scan.ui

import com.inetconnector.compumesh.R
import com.inetconnector.compumesh.ui.MainActivity
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class EnrollmentConsumeTask(
    private val activity: MainActivity,
    private val gatewayUrl: String,
    private val enrollmentToken: String,
) {
    fun run(): String {
        // trimEnd strips every trailing slash, so a gateway ending in one or more slashes still
        // gives exactly one slash before api.
        val endpoint = gatewayUrl.trimEnd('/') + "/api/portal/fleet/enrollment/consume"
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.connectTimeout = 6000
        connection.readTimeout = 6000
        connection.outputStream.use { stream ->
            stream.write(
                JSONObject().put("enrollment_token", enrollmentToken).toString()
                    .toByteArray(Charsets.UTF_8),
            )
        }
        // Reading responseCode sends the request, and any status outside 200..299, such as 404,
        // disconnects and throws.
        val code = connection.responseCode
        if (code !in 200..299) {
            connection.disconnect()
            throw IllegalStateException(activity.getString(R.string.enrollment_failed, code))
        }
        val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        // optString does not throw when owner_key is absent, but a body that is not a JSON object
        // throws JSONException.
        return JSONObject(body).optString("owner_key")
    }
}
