// Stand-ins for Camera2 capture control internals: the controller and its result registry, capture
// listeners and the use-case registry of a camera.
package app.capture

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.MultiRoleWrapper
import app.camera.ResultSubscriber
import app.camera.UseCaseSetup

class CaptureController(private val clock: () -> Long) {
    @JvmField val registry = Registry()
    fun timestamp(): Long = clock()
    class Registry {
        @JvmField val pending = ArrayList<ResultSubscriber>()
        @JvmField val byKey = HashMap<ResultSubscriber, Any?>()
    }
}

/** Completes with the id of the capture request it was made for. */
class CaptureAction(private val controller: CaptureController, private val requestId: Long) : CallbackToFutureAdapter.Resolver<Long> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Long>): Any {
        completer.set(requestId)
        return "captureAction"
    }
}

fun interface CaptureListener { fun matches(result: TotalCaptureResult): Boolean }

class CaptureBatch { @JvmField val listeners = HashSet<CaptureListener>() }

/** A camera's use cases: the attach state, the active config and a refresh hook. */
class UseCaseRegistry(@JvmField val stateHolder: MultiRoleWrapper, @JvmField var activeConfig: UseCaseSetup? = null) {
    fun log(message: String, th: Throwable?) {}
    fun refresh() {}

    companion object {
        @JvmStatic fun keyOf(config: UseCaseSetup): String = config.toString()
    }
}
