/*
 * Draws a launch button's content as one full-width row with a 20 dp launch icon, a 10 dp gap and
 * a bold 16 sp label, all tinted white. It is invoked as an extension on RowScope, so it is called
 * from inside a button's content lambda, which supplies that scope.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Launch
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * LaunchAppButtonContent — App-Öffnen-Button Content.
 */
internal object LaunchAppButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        val accentColor = androidx.compose.ui.graphics.Color.White
        // fillMaxWidth stretches this inner row across the width the caller offers, and its
        // default start arrangement puts the icon and label at its leading edge.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the label.
            Icon(Icons.AutoMirrored.Filled.Launch, null, 
                modifier = Modifier.size(20.dp), 
                tint = accentColor)
            Spacer(Modifier.width(10.dp))
            Text("LocalCode App öffnen", 
                color = accentColor, 
                fontSize = 16.sp, 
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        }
    }
}
