/*
 * Two static entry points for Java callers. logError writes to logcat at error level, and toFuture
 * turns a CallbackToFutureAdapter resolver into a ListenableFuture.
 */
package app.mesh.ui

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

object AppLog {
    @JvmStatic fun logError(tag: String, message: String) { Log.e(tag, message) }
}

object FutureAdapter {
    @JvmStatic fun <T> toFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)
}
