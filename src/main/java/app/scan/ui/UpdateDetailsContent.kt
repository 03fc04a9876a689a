package app.scan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import updates.UpdateInfo

/** The update dialog's text: the new version and its notes. */
@Composable
fun UpdateDetailsContent(kind: Int, update: UpdateInfo) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Version ${update.version}")
        // Blank notes show only the version line.
        if (update.notes.isNotBlank()) Text(update.notes)
    }
}

/** The update dialog's composable slots; the button labels are ScanButtonLabel's. */
object MainComposables {
    val updateTitle: @Composable () -> Unit = { Text("Update verfügbar") }
    /**
     * Both buttons take their labels from ScanButtonLabel.
     */
    val confirmLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { with(ScanButtonLabel.refreshButton) { Label() } }
    val dismissLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { with(ScanButtonLabel.laterButton) { Label() } }
}
