/*
 * Emits a 16 dp browser icon, a 6 dp gap and a 12 sp semi-bold label straight into the caller's
 * RowScope, all tinted with AppColors.DashboardAccent.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * OpenBrowserButtonContent — Dashboard-Öffnen-Button Content.
 */
internal object OpenBrowserButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        val accentColor = AppColors.DashboardAccent
        // There is no wrapping Row, so these three children become siblings in the caller's row,
        // and that row's arrangement and vertical alignment apply to each of them.
        Icon(Icons.Default.OpenInBrowser, null, 
            modifier = Modifier.size(16.dp), 
            tint = accentColor)
        Spacer(Modifier.width(6.dp))
        Text("Dashboard ↗", color = accentColor, fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
    }
}
