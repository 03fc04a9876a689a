package app.scan.ui

import androidx.lifecycle.lifecycleScope
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Passed to the dashboard as the callback for a scanned key and its gateway.
 */
class EnrollmentKeyHandler(private val activity: MainActivity) : (String, String) -> Unit {
    override fun invoke(key: String, gateway: String) {
        // Enrollment tokens are redeemed at the gateway, anything else is handed to the activity
        if (key.startsWith("cmenroll_")) {
            // The consume call runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch { activity.enrollmentConsume(gateway, key) }
            return
        }
        activity.handleScannedKey(key, gateway)
    }
}
