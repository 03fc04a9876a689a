/*
 * Places a QR scanner icon, an 8 dp gap and a 14 sp semi-bold label directly into the caller's
 * RowScope, both coloured AppColors.ButtonContent.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * QrScanButtonContent — QR-Scan-Button Content.
 */
internal object QrScanButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // No size modifier is given, so the icon keeps Material's default icon size instead of the
        // 16 or 20 dp used by the other button contents.
        Icon(Icons.Default.QrCodeScanner, null, tint = AppColors.ButtonContent)
        Spacer(Modifier.width(8.dp))
        Text("📷 QR-Code scannen & koppeln", color = AppColors.ButtonContent, fontSize = 14.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
    }
}
