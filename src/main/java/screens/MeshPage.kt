/*
 * Renders the mesh page as one LazyColumn whose items depend on state. The endpoint card appears
 * only when a host is selected, the home tunnel button only when no peers are known and no scan is
 * running, and then one row per peer follows. Card actions and the pairing callback write
 * activity.selectedHost, while the selectedHost parameter is only read here. The card therefore
 * changes only after the caller recomposes with the new value. A scan starts when the page enters
 * composition.
 */
package screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.p2p.discovery.FleetPeer
import app.scan.ui.MainActivityAction
import app.scan.ui.ScreenActionHandler
import app.theme.AppColors
import app.ui.MeshListItems
import app.ui.PairDeviceAction
import app.ui.PeerListContent
import app.ui.ScanButtonItem
import app.ui.VpnTunnelButton
import app.ui.openUrl
import app.ui.state.UiState
import com.inetconnector.compumesh.FleetConfig
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import com.inetconnector.compumesh.ui.MainActivity

/**
 * The mesh page: radar header, scan button, the selected endpoint, the peers found (or the tunnel
 * to the home server when there are none), then the phone's node toggle and token earnings.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MeshPage(
    nodeActive: MutableState<Boolean>,
    discovery: DirectLanDiscovery,
    config: FleetConfig,
    peers: SnapshotStateList<FleetPeer>,
    selectedHost: String,
    onStartScan: () -> Unit,
) {
    // Requires a MainActivity host; its isScanning and selectedHost states drive and receive this
    // page's actions.
    val activity = LocalContext.current as MainActivity
    val scope = rememberCoroutineScope()
    // The name argument is ignored; connecting means storing the url as the selected host.
    val onConnect: (String, String) -> Unit = { _, url -> activity.selectedHost.value = url }
    // Keyed on Unit, so recomposition does not start another scan.
    LaunchedEffect(Unit) { onStartScan() }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The unchecked casts in this function adapt the MeshListItems constants to the content
        // lambda types that item and TextButton expect.
        item(content = MeshListItems.RADAR_ITEM as @Composable LazyItemScope.() -> Unit)
        // A blank selected host is passed on as null.
        item { ScanButtonItem(scope, activity.isScanning, discovery, config.gatewayUrl, selectedHost.ifBlank { null }, peers) }
        if (selectedHost.isNotBlank()) {
            item {
                Surface(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), AppColors.CardBackground, border = BorderStroke(1.5.dp, AppColors.Accent)) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(selectedHost, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 13.sp, fontFamily = FontFamily.Monospace)
                        TextButton({ activity.openUrl(selectedHost) }, content = MeshListItems.DASHBOARD_BUTTON as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
                        // Disconnecting stores an empty host, and the isNotBlank check then drops
                        // this card once the new value comes back in.
                        TextButton({ activity.selectedHost.value = "" }, content = MeshListItems.DISCONNECT_BUTTON as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
                    }
                }
            }
        }
        if (peers.isEmpty() && !activity.isScanning.value) {
            item {
                // One fixed node name serves both as the peer name and as the name in the tunnel
                // url built from the gateway url.
                val home = FleetPeer("cm-inference-node-01", "", 0, "", true, discovery.tunnelUrl(config.gatewayUrl, "cm-inference-node-01"))
                Button({ PairDeviceAction(onConnect, home.name, home.url(), activity, home).invoke() }, Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = AppColors.CloudAccent),
                    contentPadding = PaddingValues(12.dp), content = VpnTunnelButton as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
            }
        }
        // Rows are created by index, and PeerListContent reads the peer at its index from the live
        // list.
        items(peers.size) { index -> PeerListContent(index, peers, selectedHost, activity, onConnect, "") }
        item {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Mesh-Node", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 16.sp)
                // The cast needs nodeActive to be a UiState at run time; any other MutableState
                // makes the toggle throw ClassCastException.
                Switch(nodeActive.value, { ScreenActionHandler(MainActivityAction(activity, 1), MainActivityAction(activity, 0), nodeActive as UiState, 3)() })
            }
        }
        item(content = MeshListItems.DIVIDER_ITEM as @Composable LazyItemScope.() -> Unit)
    }
}
