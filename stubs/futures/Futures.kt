// Stand-ins for CameraX's future callback and transform defaults, and androidx.core's typeface runnable.
package futures

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import app.camera.MultiRoleWrapper
import mapping.Transform

interface ResultCallback {
    fun onSuccess(surface: Any?)
    fun onFailure(th: Throwable)
}

object FutureDefaults {
    /** The identity transform. */
    @JvmField val transform = Transform { it }
}

/** Kind 2 hands a retrieved typeface to the callback the wrapper holds. */
class TaggedRunnable(private val kind: Int, private val target: Any?, private val value: Any?) : Runnable {
    /**
     * kind is never read, so every instance acts as kind 2.
     */
    override fun run() = ((target as MultiRoleWrapper).primary as FontRequestCallback).onTypefaceRetrieved(value as Typeface)
}
