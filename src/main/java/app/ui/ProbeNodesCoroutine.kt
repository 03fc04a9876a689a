package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import java.net.HttpURLConnection
import java.net.URL

/**
 * One round of NodeStatusPoller: probes the node's /api/status as NodeRefreshAction does (1200 ms
 * timeouts, a 2xx-4xx answer is online) and writes online and latency. The other states are what
 * the poller holds; the probe leaves them.
 */
class ProbeNodesCoroutine(
    private val context: Context,
    private val nodeUrl: String,
    private val latencyMs: MutableState<Long?>,
    private val peerCount: MutableState<Int>,
    private val checkingNode: MutableState<Boolean>,
    private val statusOnline: MutableState<Boolean>,
    private val appInstalled: MutableState<Boolean>,
) {
    fun run() {
        var latency: Long? = null
        try {
            val start = System.currentTimeMillis()
            val conn = URL("$nodeUrl/api/status").openConnection() as HttpURLConnection
            conn.connectTimeout = 1200
            conn.readTimeout = 1200
            if (conn.responseCode in 200..499) latency = System.currentTimeMillis() - start
        } catch (e: Throwable) {}
        statusOnline.value = latency != null
        latencyMs.value = latency
    }
}
