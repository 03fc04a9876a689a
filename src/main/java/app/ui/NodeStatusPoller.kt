/*
 * Refreshes shared Compose state about a local node in a loop: whether a fixed package is
 * installed and, through ProbeNodesCoroutine, latency, peer count, checking and online flags.
 * run() never returns normally and ends only when its coroutine is cancelled, for example while
 * suspended in delay.
 */
package app.ui

import app.mesh.ui.isPackageInstalled
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NodeStatusPoller(
    private val context: Context,
    private val nodeUrl: String,
    private val appInstalled: MutableState<Boolean>,
    private val statusOnline: MutableState<Boolean>,
    private val latencyMs: MutableState<Long?>,
    private val peerCount: MutableState<Int>,
    private val checkingNode: MutableState<Boolean>,
) {
    private val nodePackage: String = "com.inetconnector.localcode"

    suspend fun run() {
        appInstalled.value = isPackageInstalled(context, nodePackage)
        // Alle 5 Sekunden erneut prüfen
        while (true) {
            appInstalled.value = isPackageInstalled(context, nodePackage)
            statusOnline.value = true
            // The probe runs on the IO dispatcher and is awaited, so cycles never overlap; the gap
            // between probe starts is the probe's duration plus 5 s.
            withContext(Dispatchers.IO) {
                ProbeNodesCoroutine(context,
                    nodeUrl,
                    latencyMs,
                    peerCount,
                    checkingNode,
                    statusOnline,
                    appInstalled).run()
            }
            delay(5000)
        }
    }
}
