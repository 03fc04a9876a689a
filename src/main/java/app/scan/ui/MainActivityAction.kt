/*
 * Turns one of three MainActivity operations, picked once by kind, into a no-argument function
 * that can serve as a click handler.
 */
package app.scan.ui

import android.content.Intent
import com.inetconnector.compumesh.service.MeshNodeService
import com.inetconnector.compumesh.ui.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.startNode()
            }
            1 -> {
                // Ask the running service to stop the node
                val intent = Intent(activity, MeshNodeService::class.java).apply {
                    action = "com.inetconnector.compumesh.STOP_NODE"
                }
                // startService delivers the intent to MeshNodeService, and the action string is
                // all that marks it as a stop request.
                activity.startService(intent)
            }
            // Kind 2 and every unlisted value clear updateInfo, so kind 7 behaves exactly like
            // kind 2.
            2 -> {
                activity.updateInfo.value = null
            }
            else -> {
                activity.updateInfo.value = null
            }
        }
    }
}
