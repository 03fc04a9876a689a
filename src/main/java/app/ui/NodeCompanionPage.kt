/*
 * Builds the companion page from state it remembers itself: node status, latency, peer count, the
 * install flag and the download flag and progress. NodeStatusPoller, started in a LaunchedEffect,
 * and ActionClickHandler, on the install button, receive these MutableStates. The rest of the page
 * reads them to choose which buttons and indicators to show. customHost is reset whenever
 * selectedHost changes, so a new host replaces any edits made in the field.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scan.ui.UiStateAction
import app.theme.AppColors
import app.ui.state.UiState
import com.inetconnector.compumesh.FleetConfig
import com.inetconnector.compumesh.FleetConfigStore

/**
 * Page 2 of the main screen, the desktop node companion: node status card with refresh (polled
 * every 5 s while shown), the companion app (download and install, or open it), and the links to
 * the node's web interface and the website.
 */
@Composable
fun NodeCompanionPage(config: FleetConfig, selectedHost: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // nodeUrl is read from FleetConfigStore on each recomposition and keys the LaunchedEffect
    // below, so a changed value cancels the running effect and starts a new poller.
    val nodeUrl = FleetConfigStore.nodeUrl()
    // The selected host is a URL (PairDeviceAction, the tunnel button); the page holds a bare host.
    val customHost = remember(selectedHost) { mutableStateOf(selectedHost.substringAfter("://")) }
    // These states are remembered without keys. They survive recomposition but start over when the
    // page re-enters composition, and the poller, NodeCardContent and the buttons all share the
    // same instances.
    val isCheckingNode = remember { mutableStateOf(false) }
    val isNodeOnline = remember { mutableStateOf(false) }
    val nodeLatencyMs = remember { mutableStateOf<Long?>(null) }
    val peerCount = remember { mutableStateOf(0) }
    val isAppInstalled = remember { mutableStateOf(false) }
    val isDownloading = remember { mutableStateOf(false) }
    // Declared as UiState so it can be passed to ActionClickHandler and UiStateAction. It starts
    // at 0f.
    val downloadProgress: UiState = remember { mutableStateOf(0f) }
    val downloadStatusText = remember { mutableStateOf("") }
    LaunchedEffect(nodeUrl) {
        NodeStatusPoller(context, nodeUrl, isAppInstalled, isNodeOnline, nodeLatencyMs, peerCount, isCheckingNode).run()
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        NodeStatusContent(isNodeOnline, nodeLatencyMs)
        Surface(shape = RoundedCornerShape(16.dp), color = AppColors.SurfaceCard, border = BorderStroke(1.dp, AppColors.Outline)) {
            NodeCardContent(scope, isCheckingNode, config.gatewayUrl, customHost, isNodeOnline, nodeLatencyMs, context, isAppInstalled)
        }
        // NodeStatusPoller and ActionClickHandler both receive isAppInstalled, so this branch
        // switches between launch and install when either of them updates it.
        if (isAppInstalled.value) {
            // When the package has no launch intent, getLaunchIntentForPackage returns null and
            // the click does nothing.
            Button(
                onClick = { context.packageManager.getLaunchIntentForPackage("com.inetconnector.localcode")?.let { context.startActivity(it) } },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            ) { with(LaunchAppButtonContent) { invoke() } }
        } else {
            // The button is disabled while isDownloading is true, so a second tap cannot start
            // another download alongside the first.
            Button(
                onClick = ActionClickHandler(scope, isDownloading, downloadProgress, downloadStatusText, context, isAppInstalled, 1),
                modifier = Modifier.fillMaxWidth(),
                enabled = !isDownloading.value,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            ) { Text("Companion-App installieren", color = AppColors.OnAccent) }
        }
        // The bar appears only while isDownloading is true. Its value comes from UiStateAction
        // over downloadProgress, cast to the () -> Float form that LinearProgressIndicator takes.
        if (isDownloading.value) {
            @Suppress("UNCHECKED_CAST")
            LinearProgressIndicator(progress = UiStateAction(downloadProgress, 7) as () -> Float, modifier = Modifier.fillMaxWidth())
        }
        // Hidden while downloadStatusText is empty, which is its initial value.
        if (downloadStatusText.value.isNotEmpty()) {
            Text(downloadStatusText.value, color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        // Opens the same nodeUrl that the poller checks.
        OutlinedButton(onClick = { context.openUrl(nodeUrl) }, modifier = Modifier.fillMaxWidth()) { with(NodeWebInterfaceButtonContent) { invoke() } }
        // Opens the website through the same openUrl extension.
        OutlinedButton(onClick = { context.openUrl("https://vendor.example#apps") }, modifier = Modifier.fillMaxWidth()) { with(WebsiteButtonContent) { invoke() } }
    }
}
