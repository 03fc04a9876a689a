/*
 * Draws a one-line node status row: a small computer icon and a label, both coloured from the
 * online flag. Both values are read from MutableState during composition, so any writer of that
 * state, such as a poller, makes this row recompose with the new status.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun NodeStatusContent(
    online: MutableState<Boolean>,
    latencyMs: MutableState<Long?>,
) {
    Row(
        Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Computer,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = if (online.value) AppColors.Secondary else AppColors.Inactive
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = if (online.value) {
                "Node aktiv (${latencyMs.value ?: 0L}ms)"
            } else {
                "Node offline"
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = if (online.value) AppColors.Secondary else AppColors.Inactive
        )
    }
}
