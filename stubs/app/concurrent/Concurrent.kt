// Stand-ins for CameraX's future chains (FutureChain, Futures.transformAsync/propagate, CallbackListener),
// handing on to androidx.concurrent's ResolvableFuture.
package app.concurrent

import androidx.concurrent.futures.ResolvableFuture
import app.util.Completer
import com.google.common.util.concurrent.ListenableFuture
import futures.ResultCallback
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

class Deferred(@JvmField val future: ListenableFuture<Any?>) {
    fun cancel(interrupt: Boolean) = future.cancel(interrupt)
    fun addListener(listener: Runnable, executor: Executor) = future.addListener(listener, executor)

    companion object {
        @JvmStatic fun from(future: ListenableFuture<Any?>) = Deferred(future)
    }
}

object Deferreds {
    /** Applies [step] to the input's value; a future it returns is waited for. */
    @JvmStatic fun chain(input: Deferred, step: (Any?) -> Any?, executor: Executor): Deferred {
        val out = ResolvableFuture.create<Any?>()
        input.addListener({
            try {
                @Suppress("UNCHECKED_CAST")
                when (val next = step(input.future.get())) {
                    is ListenableFuture<*> -> out.setFuture(next as ListenableFuture<Any?>)
                    else -> out.set(next)
                }
            } catch (e: ExecutionException) {
                out.setException(e.cause ?: e)
            } catch (t: Throwable) {
                if (input.future.isCancelled) out.cancel(false) else out.setException(t)
            }
        }, executor)
        return Deferred(out)
    }

    /** Completes [completer] with the future's outcome. */
    @JvmStatic fun <T> propagate(cancelBoth: Boolean, future: ListenableFuture<T>, completer: Completer<T>, executor: Executor) {
        // cancelBoth is ignored: this stub never cancels the future when the completer is
        // cancelled, unlike CameraX's Futures.propagateTransform, which cancels the input when
        // asked to propagate cancellation.
        future.addListener({
            try { completer.complete(future.get()) } catch (e: ExecutionException) { completer.fail(e.cause ?: e) } catch (t: Throwable) { completer.fail(t) }
        }, executor)
    }
}

/** Kind 0 reports a finished future's outcome to a callback. */
class FutureCallbackTask(private val kind: Int, private val future: Deferred, private val callback: ResultCallback) : Runnable {
    override fun run() {
        try { callback.onSuccess(future.future.get()) } catch (e: ExecutionException) { callback.onFailure(e.cause ?: e) } catch (t: Throwable) { callback.onFailure(t) }
    }
}
