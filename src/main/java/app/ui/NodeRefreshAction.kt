/*
 * Probes a desktop server node for reachability when invoked, for example as a click handler. It
 * marks the check as running. Then, on the IO dispatcher, it builds an ordered list of base URLs
 * with duplicates removed and sends a GET to /api/status on each one until one answers. The
 * result, its round-trip time and whether a given package is installed are posted on the main
 * dispatcher into the caller's MutableState objects.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.mesh.ui.isPackageInstalled
import com.inetconnector.compumesh.FleetConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NodeRefreshAction(private val coroutineScope: CoroutineScope, private val isCheckingNode: MutableState<Boolean>, private val gatewayUrl: String, private val customHost: MutableState<String>, private val isNodeOnline: MutableState<Boolean>, private val nodeLatencyMs: MutableState<Long?>, private val context: Context, private val isAppInstalled: MutableState<Boolean>) :
    () -> Unit {
    /**
     * This package is checked after every probe, and isAppInstalled is updated whether or not the
     * node answered.
     */
    private val packageName = "com.inetconnector.localcode"

    override fun invoke() {
        coroutineScope.launch {
            isCheckingNode.value = true
            withContext(Dispatchers.IO) {
                var online = false
                var latency: Long? = null
                
                
                // A malformed gatewayUrl, a blank host or a loopback host gives null, so no
                // candidate is derived from it.
                val derivedUrl = try {
                    val h = java.net.URL(gatewayUrl).host
                    if (h.isNotBlank() && h != "127.0.0.1" && h != "localhost") "http://$h:32145" else null
                } catch (e: Throwable) { null }

                
                // Candidates in order: configured host (unless loopback), host taken from gatewayUrl, LAN fallback
                val activeIpUrl = "http://" + customHost.value
                val targetUrls = listOf(
                    if (customHost.value.startsWith("127.") || customHost.value.startsWith("localhost")) null else activeIpUrl,
                    derivedUrl,
                    FleetConfigStore.nodeUrl()
                ).filterNotNull().distinct()
                
                for (baseUrl in targetUrls) {
                    try {
                        val start = System.currentTimeMillis()
                        val url = java.net.URL("$baseUrl/api/status")
                        val conn = url.openConnection() as java.net.HttpURLConnection
                        // Each candidate gets up to 1.2 s to connect and 1.2 s to read before the
                        // loop moves on.
                        conn.connectTimeout = 1200
                        conn.readTimeout = 1200
                        conn.requestMethod = "GET"
                        val code = conn.responseCode
                        conn.disconnect()
                        // Any answer below 500, including 404, counts as online. A 5xx code or an
                        // exception moves on to the next candidate.
                        if (code in 200..499) {
                            online = true
                            latency = System.currentTimeMillis() - start
                            break
                        }
                    } catch (e: Throwable) {}
                }
                // If no candidate answered, online stays false and latency stays null when they
                // are written.
                withContext(Dispatchers.Main) {
                    isNodeOnline.value = online
                    nodeLatencyMs.value = latency
                    isCheckingNode.value = false
                    val installed = isPackageInstalled(context, packageName)
                    isAppInstalled.value = installed
                }
            }
        }
    }
}
