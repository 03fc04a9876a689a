/*
 * Turns a button click into either a LAN peer scan or an APK download, chosen by mode, by casting
 * the four untyped constructor arguments to the types each branch expects. The shared isScanning
 * flag guards both branches. It is set to true before the coroutine starts, so further clicks do
 * nothing while the work runs. The flag is then handed to the launched task.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Mode 0 starts the network scan; any other mode starts the download, where isScanning tracks the running download.
class ActionClickHandler(
    val scope: CoroutineScope,
    val isScanning: MutableState<Boolean>,
    val first: Any,
    val second: Any,
    val third: Any?,
    val fourth: Any,
    val mode: Int
) : () -> Unit {
    override fun invoke(): Unit = when (mode) {
        0 -> {
            // These casts throw ClassCastException unless the arguments arrive in the order
            // ScanButtonItem uses: discovery, gateway URL, peer URL, peer list.
            val discovery = first as DirectLanDiscovery
            val currentGatewayUrl = second as String
            val peerUrl = third as String?
            val discoveredPeers = fourth as PeerList
            if (!isScanning.value) {
                // Setting the flag before launch, on the clicking thread, stops a quick second
                // click from starting a second scan.
                isScanning.value = true
                // The task receives isScanning, so clearing the flag is left to it.
                scope.launch { PeerDiscoveryTask(discovery, currentGatewayUrl, peerUrl, discoveredPeers, isScanning).run() }
            }
            Unit
        }
        else -> {
            // The type argument is erased, so this only checks for a MutableState.
            val downloadProgress = first as MutableState<Float>
            val downloadStatusText = second as MutableState<String>
            val context = third as Context
            val isAppInstalled = fourth as MutableState<Boolean>
            if (!isScanning.value) {
                isScanning.value = true
                downloadProgress.value = 0f
                downloadStatusText.value = "Verbinde mit Server..."
                // Runs the download on Dispatchers.IO, calling the task with the coroutine's own
                // scope.
                scope.launch(Dispatchers.IO) { ApkDownloadTask(context, downloadStatusText, downloadProgress, isScanning, isAppInstalled)(this) }
            }
            Unit
        }
    }
}
