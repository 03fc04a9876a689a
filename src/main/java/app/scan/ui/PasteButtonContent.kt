/*
 * Draws a clipboard-paste button's content, a paste icon, a gap and a small label, with both icon
 * and text in TextPrimary.
 */
package app.scan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextPrimary

object PasteButtonContent {
    /**
     * This needs a RowScope just like ManualEntryButtonContent, but everything is one step
     * smaller: a 16dp icon, a 6dp gap and 12sp text, against 18dp, 8dp and 13sp there.
     */
    @Composable
    fun RowScope.Content() {
        Icon(Icons.Filled.ContentPaste, contentDescription = null, Modifier.size(16.dp), tint = TextPrimary)
        Spacer(Modifier.width(6.dp))
        Text("Aus Zwischenablage einfügen", color = TextPrimary, fontSize = 12.sp)
    }
}
