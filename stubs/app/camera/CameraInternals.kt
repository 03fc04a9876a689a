// Stand-ins for CameraX internals the merged DispatchTask works on: deferrable surfaces, live-data
// observers of the camera state, capture-result subscribers and processing-pipeline stages.
package app.camera

import android.util.Log
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.concurrent.Deferred
import app.event.ResultEvent
import app.preview.SessionPhase
import app.video.SurfaceProcessor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

open class DeferrableSurface {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var useCount = 0
    @JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    fun logState(message: String, open: Int, total: Int) =
        Log.d("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$open]($this)")

    companion object {
        @JvmField val openCount = AtomicInteger()
        @JvmField val totalCount = AtomicInteger()
    }
}

class StateObservable(@JvmField val liveData: MutableLiveData<Any?> = MutableLiveData())

enum class CameraState { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED }

class StateEvent(@JvmField val state: Any?)

/** The preview stream flow of one view: its phase and the pending wait for the first frame. */
class StreamSession(@JvmField val device: Any?) {
    @JvmField var phase = SessionPhase.IDLE
    @JvmField var started = false
    @JvmField var pending: Deferred? = null
    fun setPhase(phase: SessionPhase) { this.phase = phase }
}

/** Observes camera state events for a session while active. */
class SessionRequest(@JvmField val session: StreamSession) : Observer<Any?> {
    @JvmField val active = AtomicBoolean(true)
    override fun onChanged(value: Any?) = DispatchTask(2, this, value).run()
}

class PendingResult(@JvmField val value: Any?)

/** Receives capture results for one request. */
open class ResultSubscriber {
    fun onPending(result: PendingResult) {}
    fun onEvent(event: ResultEvent) {}
}

open class PipelineStage

/** Receives the stages and processors a pipeline sets up. */
class StageListener {
    fun accept(stage: PipelineStage) {}
    fun acceptProcessor(processor: SurfaceProcessor) {}
}
