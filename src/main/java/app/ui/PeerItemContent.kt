/*
 * Renders the body of one peer card: a header with an icon tile, the peer name, its address and an
 * optional badge, then the peer's full URL, then action buttons. isSelected drives the accent
 * colours, the badge choice and whether the connect button appears. The dashboard button opens
 * actionUrl; the connect button first opens fallbackUrl when it is non-blank and then invokes a
 * PairDeviceAction built from the peer and onConnect.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.p2p.discovery.FleetPeer
import app.theme.AppColors

@Composable
fun PeerItemContent(
    isSelected: Boolean,
    nodeInfo: FleetPeer,
    actionUrl: String,
    context: Context,
    onConnect: (String, String) -> Unit,
    fallbackUrl: String
) {
    Column(Modifier.padding(16.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background((if (isSelected) AppColors.Accent else AppColors.Secondary).copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Computer,
                    null,
                    Modifier.size(22.dp),
                    tint = if (isSelected) AppColors.Accent else AppColors.Secondary
                )
            }

            Spacer(Modifier.width(12.dp))

            // Weight 1 gives the name column all leftover width, which pushes any badge to the
            // right edge of the row.
            Column(Modifier.weight(1f)) {

                Text(
                    nodeInfo.name,
                    color = AppColors.TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // Host:Port, sonst die vollständige URL
                Text(
                    if (nodeInfo.host.isNotBlank()) nodeInfo.host + ":" + nodeInfo.port else nodeInfo.url(),
                    color = AppColors.Secondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Monospace
                )
            }

            // At most one badge shows: a selected peer gets the connected label even when
            // unreachable, an unselected unreachable peer gets the cloud tunnel label, and a
            // reachable unselected peer gets none.
            if (isSelected) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.Accent.copy(alpha = 0.18f),
                    content = MeshScreenSlots.CONNECTED_LABEL as @Composable () -> Unit
                )
            } else if (!nodeInfo.isReachable) {

                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.Warning.copy(alpha = 0.15f),
                    content = MeshScreenSlots.CLOUD_TUNNEL_LABEL as @Composable () -> Unit
                )
            }
        }

        Spacer(Modifier.height(10.dp))

        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = AppColors.Primary.copy(alpha = 0.5f)
        ) {
            // The full URL is always shown here, even when the line above already shows host and
            // port.
            Text(
                nodeInfo.url(),
                Modifier.padding(8.dp),
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(12.dp))

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dashboard button shows for every peer, selected or not.
            Button(
                onClick = {
                    context.openUrl(actionUrl)
                },
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)
            ) {
                Text("Online Dashboard öffnen")
            }

            // Verbinden nur für nicht ausgewählte Peers
            if (!isSelected) {
                Spacer(Modifier.width(10.dp))

                Button(
                    onClick = {
                        if (fallbackUrl.isNotBlank()) {
                            context.openUrl(fallbackUrl)
                        }
                        PairDeviceAction(onConnect, nodeInfo.name, actionUrl, context, nodeInfo).invoke()
                    },
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Secondary),
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
                ) {
                    // The button label is drawn from the peer by TunnelButtonContent.
                    TunnelButtonContent(nodeInfo)
                }
            }
        }
    }
}
