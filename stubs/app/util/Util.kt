// Stand-ins for small CameraX/androidx helpers: callbacks, completers, the main handler, executors
// and the profile installer's write task (handing on to ProfileInstaller).
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.ResolvableFuture
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Executor

fun interface Callback<T> { fun onComplete(value: T) }

class Completer<T> {
    @JvmField val future: ResolvableFuture<T> = ResolvableFuture.create()
    fun complete(value: T) = future.set(value)
    fun fail(t: Throwable) = future.setException(t)
}

object MainHandler {
    @JvmStatic fun forLooper(looper: Looper) = Handler(looper)
}

object ThreadPools {
    /** Runs each task on the calling thread. */
    @JvmStatic fun background(): Executor = Executor { it.run() }
}

class ProfileInstallTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() = ProfileInstaller.writeProfile(context)
}
