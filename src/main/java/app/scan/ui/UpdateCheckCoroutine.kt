/*
 * Reads the installed version name, looks up the latest version on the IO dispatcher and stores
 * the result in updateInfo, then clears isCheckingForUpdate whether the lookup succeeded or
 * failed.
 */
package app.scan.ui

import android.util.Log
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckCoroutine(private val activity: MainActivity) {
    suspend fun check() {
        try {
            // A null versionName is passed on as "0.0.0".
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "0.0.0"
            activity.updateInfo.value = withContext(Dispatchers.IO) { fetchLatestVersion(version) }
        } catch (t: Throwable) {
            // Any failure, whether from the package lookup or from fetchLatestVersion, is only
            // logged, and updateInfo keeps its previous value.
            Log.i("MainActivity", "Android update check skipped: ${t.message}")
        } finally {
            activity.isCheckingForUpdate.value = false
        }
    }
}
