// Stand-ins for androidx.core's font request result and its callbacks; they hand on to the
// FontRequestCallback the request's MultiRoleWrapper holds.
package fonts

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import app.camera.MultiRoleWrapper

class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val status: Int)

class FailureRunnable(private val callback: MultiRoleWrapper, private val reason: Int, private val unused: Int) : Runnable {
    override fun run() = (callback.primary as FontRequestCallback).onTypefaceRequestFailed(reason)
}
