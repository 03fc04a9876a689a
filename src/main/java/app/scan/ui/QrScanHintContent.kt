/*
 * Renders a heading row for key or link entry, with an accent-tinted QR-scanner icon beside a bold
 * 18sp label.
 */
package app.scan.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Accent
import app.ui.theme.TextPrimary

object QrScanHintContent {
    @Composable
    fun Content() {
        // Unlike the button contents, this builds its own Row, so it needs no RowScope and can be
        // placed directly in a Column or a dialog title.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A bare Modifier leaves the icon at the Material default size of 24dp.
            Icon(Icons.Filled.QrCodeScanner, contentDescription = null, modifier = Modifier, tint = Accent)
            Spacer(Modifier.width(8.dp))
            Text("Flotten-Key / Link eingeben", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
