/*
 * Draws the main screen by kind. Any kind other than 0 or 1 wraps kind 1 in AppTheme(false). Kind
 * 1 draws the mesh dashboard and, while an update is pending, an update dialog. Kind 0 is that
 * dialog's dismiss button, which clears activity.pendingUpdate just as dismissing the dialog does.
 */
package app.scan.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.inetconnector.compumesh.ui.MainActivity
import screens.MeshDashboard
import theme.AppTheme

@Composable
fun DialogContent(kind: Int, activity: MainActivity) {
    when (kind) {
        0 -> TextButton(onClick = {
            activity.pendingUpdate.value = null
        }, content = MainComposables.dismissLabel)
        1 -> {
            // Copied to a local val so the null check below smart-casts it to non-null inside the
            // dialog lambdas, which a property read on another object would not allow.
            val pendingUpdate = activity.pendingUpdate.value
            MeshDashboard(
                activity.nodeActive,
                activity.lanDiscovery,
                activity.configStore.snapshot(),
                activity.peersState.value,
                activity.selectedHost.value,
                { activity.reload() },
                { activity.startScan() },
                EnrollmentKeyHandler(activity),
            )
            if (pendingUpdate != null) {
                AlertDialog(
                    onDismissRequest = { activity.pendingUpdate.value = null },
                    confirmButton = { MainScreenContent(0, activity, pendingUpdate) },
                    dismissButton = { DialogContent(0, activity) },
                    title = MainComposables.updateTitle,
                    text = { UpdateDetailsContent(0, pendingUpdate) },
                )
            }
        }
        else -> AppTheme(false) { DialogContent(1, activity) }
    }
}
