package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.p2p.discovery.FleetPeer
import app.scan.ui.MainScreenContent
import app.theme.AppColors
import app.mesh.ui.ConnectionSettings
import com.inetconnector.compumesh.FleetConfig
import com.inetconnector.compumesh.p2p.DirectLanDiscovery

/**
 * The main screen: a pager holding the app's pages (0 chat, 1 mesh, 2 node companion, 3 settings)
 * above the bottom bar.
 */
@Composable
fun MeshDashboard(
    nodeActive: MutableState<Boolean>,
    discovery: DirectLanDiscovery,
    config: FleetConfig,
    peers: SnapshotStateList<FleetPeer>,
    selectedHost: String,
    onReload: () -> Unit,
    onStartScan: () -> Unit,
    onScannedKey: (String, String) -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { 4 })
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            Box(Modifier.fillMaxSize()) {
                when (page) {
                    0 -> {}
                    1 -> {}
                    2 -> ConnectionSettings(selectedHost)
                    else -> app.ui.SettingsScreen(config, onScannedKey)
                }
            }
        }
        MainScreenContent(2, pagerState, scope)
    }
}
