/*
 * Lays out a status card for a desktop server node: a header with a title and a refresh button, a
 * bordered panel, and a German hint text. The caller owns every piece of state. A click hands the
 * state objects to NodeRefreshAction, which probes the node and writes the online flag, latency
 * and install status back into them. The panel and the button icon are given some of those same
 * objects.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scan.ui.MainScreenContent
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * NodeRefreshAction reads or writes every state parameter. Only customHost and isNodeOnline also
 * go to the panel, and only isCheckingNode goes to the icon.
 */
@Composable
fun NodeCardContent(coroutineScope: CoroutineScope, isCheckingNode: MutableState<Boolean>, gatewayUrl: String, customHost: MutableState<String>, isNodeOnline: MutableState<Boolean>, nodeLatencyMs: MutableState<Long?>, context: Context, isAppInstalled: MutableState<Boolean>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // SpaceBetween puts the title at the left edge and the 32 dp button at the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("LocalCode Server-Node", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A new action object is built on every recomposition. It captures gatewayUrl as it is
            // at that composition, while the MutableState arguments are read when the click runs.
            IconButton(
                onClick = NodeRefreshAction(coroutineScope, isCheckingNode, gatewayUrl, customHost, isNodeOnline, nodeLatencyMs, context, isAppInstalled),
                modifier = Modifier.size(32.dp)
            ) {
                // The icon content gets isCheckingNode. NodeRefreshAction keeps it true from
                // launch until the results are posted, so the icon can reflect a running check.
                RefreshIndicatorContent(isCheckingNode).invoke(currentComposer, 0)
            }
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = AppColors.SurfaceCard,
            border = BorderStroke(1.dp, AppColors.Outline)
        ) {
            // It passes 3 along with the shared host and online state, so the panel sees what the
            // refresh writes.
            MainScreenContent(3, customHost, isNodeOnline)
        }
        // Port 32145 named here is the same port NodeRefreshAction appends to a host taken from
        // gatewayUrl, so both places must change together.
        Text("Hinweis: Wenn LocalCode auf Ihrem Desktop-PC gestartet ist, lauscht der Dienst standardm\u00e4\u00dfig auf Port 32145. \u00dcber ADB Reverse oder das lokale WLAN verbindet sich die mobile Companion-App nahtlos.", color = AppColors.TextSecondary, fontSize = 12.sp, lineHeight = 16.sp)
    }
}
