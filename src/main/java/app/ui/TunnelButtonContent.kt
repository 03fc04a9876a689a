/*
 * Draws the link icon and label inside a fleet peer's connect button. The label depends on whether
 * the peer is local.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.p2p.discovery.FleetPeer
import app.theme.AppColors

@Composable
fun RowScope.TunnelButtonContent(model: FleetPeer) {
    // Its 16 dp icon and 12 sp text are smaller than the scan button's, to suit a compact per-peer
    // button.
    Icon(Icons.Default.Link, null, modifier = Modifier.size(16.dp), tint = AppColors.OnAccent)
    Spacer(Modifier.width(6.dp))
    // Remote peers get the globe tunnel label, and local peers a plain connect label.
    Text(text = if (!model.isLocal) "🌐 Tunneln" else "Verbinden", color = AppColors.OnAccent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
