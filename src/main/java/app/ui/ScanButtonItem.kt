/*
 * Adds a full-width, 48 dp high scan button as a lazy list item. Its click handler is an
 * ActionClickHandler in mode 0, and its content is ScanButtonContent. Both share the same
 * isScanning state, so the label changes as soon as a scan starts.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.AppColors
import com.inetconnector.compumesh.p2p.DirectLanDiscovery
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.ScanButtonItem(scope: CoroutineScope, isScanning: MutableState<Boolean>, discovery: DirectLanDiscovery, gatewayUrl: String, peerUrl: String?, discoveredPeers: PeerList) {
    // The argument order must match the casts in ActionClickHandler's mode 0 branch. A new handler
    // object is built on each recomposition.
    Button(onClick = ActionClickHandler(scope, isScanning, discovery, gatewayUrl, peerUrl, discoveredPeers, 0), colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent), shape = RoundedCornerShape(12.dp), modifier = Modifier.fillMaxWidth().height(48.dp)) { ScanButtonContent(isScanning) }
}
