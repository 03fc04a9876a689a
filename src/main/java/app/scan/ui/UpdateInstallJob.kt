/*
 * Installs a pending update on the IO dispatcher while activity.installing is held true. If
 * installation throws, it shows a long German toast with the error message, or a fallback text
 * when the message is null.
 */
package app.scan.ui

import android.widget.Toast
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import updates.UpdateInfo

class UpdateInstallJob(
    private val activity: MainActivity,
    private val pendingUpdate: UpdateInfo,
) {
    suspend fun run() {
        activity.installing.value = true
        try {
            withContext(Dispatchers.IO) { activity.installUpdate(pendingUpdate) }
        } catch (err: Throwable) {
            Toast.makeText(
                activity,
                "Update konnte nicht installiert werden: ${
                    err.message ?: "unbekannter Fehler"
                }",
                Toast.LENGTH_LONG,
            ).show()
        } finally {
            // Runs on success, failure and cancellation, so installing never stays true after run
            // ends.
            activity.installing.value = false
        }
    }
}
