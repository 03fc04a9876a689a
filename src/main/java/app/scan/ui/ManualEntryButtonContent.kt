/*
 * Draws the manual-entry button content: an accent-tinted paste icon, then a label that starts
 * with a clipboard emoji.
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
import app.ui.theme.Accent
import app.ui.theme.TextPrimary

object ManualEntryButtonContent {
    /**
     * As a RowScope extension, Content can only be called where a RowScope receiver is in scope,
     * such as a Button content lambda, entered through with(ManualEntryButtonContent).
     */
    @Composable
    fun RowScope.Content() {
        Icon(Icons.Filled.ContentPaste, contentDescription = null, Modifier.size(18.dp), tint = Accent)
        Spacer(Modifier.width(8.dp))
        Text("📋 Code manuell eingeben / einfügen", color = TextPrimary, fontSize = 13.sp)
    }
}
