/*
 * Renders the inner row of the scan button. While isScanning is true it shows a spinner and a
 * scanning message. Otherwise it shows a refresh icon and a prompt to search for mesh and fleet
 * nodes. Both states use the same accent colour, spacing and text style, so the button keeps its
 * look when it switches.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import app.theme.AppColors

@Composable
fun RowScope.ScanButtonContent(isScanning: MutableState<Boolean>) {
    // Reading isScanning.value here makes this composable recompose whenever the flag flips.
    if (isScanning.value) {
        // The small spinner with a thin stroke fits the 48 dp button height set in ScanButtonItem.
        CircularProgressIndicator(Modifier.size(18.dp), color = AppColors.OnAccent, strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text("Scanne Heimnetzwerk & Flotte...", color = AppColors.OnAccent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    } else {
        Icon(Icons.Default.Refresh, null, tint = AppColors.OnAccent)
        Spacer(Modifier.width(8.dp))
        Text("Mesh- & Flotten-Knoten suchen", color = AppColors.OnAccent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
