/*
 * Fills a button with a vertically centred row: a 16 dp globe icon, an 8 dp gap and a 13 sp
 * medium-weight label, both in AppColors.OutlinedAccent. It is invoked as an extension on RowScope
 * from a button's content lambda. Its layout matches the Node web-interface button content and
 * differs only in the label text.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * WebsiteButtonContent — Öffnen-Button für die Website/App-Center Übersicht.
 */
internal object WebsiteButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The row wraps its content, so the caller's row positions the icon and label together as
        // one unit.
        Row(verticalAlignment = Alignment.CenterVertically) {
            val accentColor = AppColors.OutlinedAccent
            Icon(Icons.Default.Public, null, 
                modifier = Modifier.size(16.dp), 
                tint = accentColor)
            Spacer(Modifier.width(8.dp))
            Text("Auf Website / App Center ansehen", 
                color = accentColor, 
                fontSize = 13.sp, 
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium)
        }
    }
}
