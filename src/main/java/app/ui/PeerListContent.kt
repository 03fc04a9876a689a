/*
 * Builds one card of a lazy peer list: takes the peer at index, decides whether it is the current
 * connection and wraps PeerItemContent in a clickable, bordered card. The peer's url() serves both
 * as the card click target and as the item's action URL.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.p2p.discovery.FleetPeer
import app.theme.AppColors

@Composable
fun LazyItemScope.PeerListContent(
    index: Int,
    nodes: List<FleetPeer>,
    currentUrl: String,
    context: Context,
    onConnect: (String, String) -> Unit,
    fallbackUrl: String
) {
    // index must lie within nodes, otherwise this throws.
    val peer = nodes[index]
    val peerUrl = peer.url()
    // Ausgewählt, wenn die URL übereinstimmt oder die aktuelle URL auf den Host zeigt
    val isSelected = if (currentUrl == peer.url().trimEnd('/')) {
        true
    } else {
        peer.host.isNotBlank() && currentUrl.substringAfter("://").substringBefore('/').substringBefore(':') == peer.host && !currentUrl.contains("relay.example")
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { context.openUrl(peerUrl) },
        shape = RoundedCornerShape(16.dp),
        color = AppColors.CardBackground,
        border = BorderStroke(
            1.5.dp,
            if (isSelected) AppColors.Accent else AppColors.Secondary.copy(alpha = 0.4f)
        )
    ) {
        PeerItemContent(
            isSelected,
            peer,
            peerUrl,
            context,
            onConnect,
            fallbackUrl,
        )
    }
}
