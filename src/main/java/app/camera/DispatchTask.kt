/*
 * Runs one of many small deferred actions chosen by the integer kind, so one Runnable class can be
 * posted to executors, handlers or future listeners in place of many separate lambdas. The
 * constructor only stores target and argument. run casts them to the types the selected branch
 * expects, so a kind paired with the wrong payload fails with ClassCastException when it runs.
 * Branches cover surface termination checks, session setup and teardown driven by camera state,
 * stream and texture binding, capture result bookkeeping, use-case activity updates, a delayed
 * profile install and plain forwarding calls.
 */
package app.camera

import app.capture.CaptureAction
import app.capture.CaptureBatch
import app.capture.CaptureController
import app.capture.CaptureListener
import app.capture.UseCaseRegistry
import app.concurrent.Deferred
import app.concurrent.Deferreds
import app.concurrent.FutureCallbackTask
import app.event.ResultEvent
import app.executor.SessionCloser
import app.frame.ListenerWrapper
import app.mesh.ui.AppLog
import app.mesh.ui.FutureAdapter
import app.preview.SessionHolder
import app.preview.SessionHost
import app.preview.SessionOpener
import app.preview.SessionPhase
import app.render.FrameListener
import app.render.SessionWork
import app.render.StreamBinder
import app.render.SurfaceSink
import app.render.TextureManager
import app.ui.ActivityDispatch
import app.ui.ActivityHost
import app.ui.DispatcherHolder
import app.ui.ResultMapper
import app.ui.ResultSink
import app.util.Callback
import app.util.Completer
import app.util.MainHandler
import app.util.ProfileInstallTask
import app.util.ThreadPools
import app.video.CompletionListener
import app.video.Releasable
import app.video.SurfaceProcessor
import app.video.SurfaceRegistry
import app.video.SurfaceRequest
import app.view.TypefaceHolder
import app.view.ViewDelegate
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.os.Looper
import android.util.LongSparseArray
import android.view.Surface
import android.webkit.PermissionRequest
import androidx.profileinstaller.ProfileInstallerInitializer
import com.inetconnector.compumesh.ui.MainActivity
import io.ktor.server.response.ResponsePushBuilder
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

/**
 * A single Runnable that performs one of several small deferred actions, selected by [kind].
 * [target]/[argument] carry the captured objects the action works on.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Each call dispatches on kind once, and nothing follows the when, so a branch that returns
     * early simply ends the run.
     */
    override fun run() {
        when (kind) {
            // Waits for the surface to terminate. On normal completion it logs with the open count
            // lowered. On failure it logs the stack trace passed as argument, then throws while
            // holding the surface lock, so closed and useCount are read under that lock.
            0 -> {
                val surface = target as Any
                surface as DeferrableSurface
                val stackTrace = argument as String
                run {
                    try {
                        // Blocks the calling thread until the future completes. A failed or
                        // cancelled future, or an interrupt, lands in the catch.
                        surface.future.get()
                        // decrementAndGet both lowers the shared open count and supplies the new
                        // value to the log, so this branch changes the count every time it
                        // completes normally.
                        surface.logState("Surface terminated", DeferrableSurface.openCount.decrementAndGet(),
                            DeferrableSurface.totalCount.get())
                        // Because the run block is inline, this return leaves run itself, not just
                        // the block.
                        return
                    } catch (e: java.lang.Exception) {
                        AppLog.logError("DeferrableSurface",
                            "Unexpected surface termination for $surface" + "\nStack Trace:\n" + stackTrace)
                        synchronized(surface.lock) {
                            throw IllegalArgumentException(
                                String.format(
                                    "DeferrableSurface %s [closed: %b, use_count: %s]" + " terminated with unexpected exception.",
                                    surface, surface.closed, surface.useCount), e)
                        }
                    }
                }
            }
            // observeForever takes no lifecycle owner, so this observer is not removed
            // automatically.
            1 -> { (target as StateObservable).liveData.observeForever(argument as SessionRequest) }
            2 -> {
                val request = target as SessionRequest
                // A request whose active flag is false ignores state events, so it neither starts
                // nor stops the session.
                if (!request.active.get()) return
                val session = request.session
                val state = (argument as StateEvent).state as CameraState
                // Closing-type states stop the session. Opening-type states start it only when it
                // is not already started. Any other state has no effect.
                when {
                    state == CameraState.CLOSING ||
                        (state == CameraState.CLOSED || state == CameraState.RELEASING) ||
                        state == CameraState.RELEASED -> {
                        session.setPhase(SessionPhase.IDLE)
                        // Only a started session can have pending work. cancel(false) does not
                        // interrupt work that is already running.
                        if (session.started) {
                            session.started = false
                            val work = session.pending
                            if (work != null) {
                                work.cancel(false)
                                session.pending = null
                            }
                        }
                    }
                    (state == CameraState.OPENING || state == CameraState.OPEN || state == CameraState.PENDING_OPEN) &&
                        session.started.not() -> {
                        // Builds a three-stage chain on the background pool: SessionWork, then
                        // SessionOpener, then a kind-4 ViewDelegate around another SessionOpener.
                        // The last future is stored as pending so the closing branch can cancel
                        // it, and SessionCloser runs when the chain finishes.
                        session.setPhase(SessionPhase.IDLE)
                        // The same list goes to SessionWork and to SessionCloser, so the closer
                        // sees whatever the work stored in it.
                        val resources = mutableListOf<Any?>()
                        val device = session.device
                        val deferred = Deferred.from(
                            FutureAdapter.toFuture(
                                SessionWork(session, device, resources, 1)))
                        val chained = Deferreds.chain(deferred, SessionOpener(session),
                            ThreadPools.background())
                        val chained2 = Deferreds.chain(chained,
                            ViewDelegate(4, SessionOpener(session)), ThreadPools.background())
                        session.pending = chained2
                        chained2.addListener(
                            FutureCallbackTask(0, chained2,
                                SessionCloser(session, resources, device, 8)),
                            ThreadPools.background())
                        // started is set in the same call that built the chain, so a later opening
                        // event does not start a second chain.
                        session.started = true
                    }
                }
            }
            3 -> {
                val streamBinder = target as StreamBinder
                val sink = argument as SurfaceSink
                val dispatchSpec = streamBinder.executor
                val frameListener = ListenerWrapper(1, streamBinder, sink)
                val replayFlag: Boolean
                // The config and listener are set and the pending flag is read in one locked step.
                // Any flush happens after the lock is released.
                synchronized(sink.lock) {
                    sink.outputConfig = dispatchSpec
                    sink.frameListener = frameListener
                    replayFlag = sink.hasPendingFrame
                }
                if (replayFlag) {
                    sink.flush()
                }
                val surface = sink.surface
                val textureManager = streamBinder.textureManager
                textureManager.setActive(true)
                textureManager.update()
                // A surface seen for the first time gets the PLACEHOLDER entry. An existing entry
                // is left unchanged.
                if (!textureManager.surfaceMap.containsKey(surface)) {
                    textureManager.surfaceMap.put(surface, TextureManager.PLACEHOLDER)
                }
                streamBinder.sinkSurfaces.put(sink, surface)
            }
            4 -> {
                val streamBinder = target as StreamBinder
                // The count rises once for each surface request this branch handles.
                streamBinder.frameCount++
                val textureManager = streamBinder.textureManager
                textureManager.setActive(true)
                textureManager.update()
                // The new SurfaceTexture wraps the manager's texture id and is sized to the
                // request. For example, a 1920x1080 request gives a 1920x1080 default buffer.
                val surfaceTexture = SurfaceTexture(textureManager.textureId)
                val req = argument as SurfaceRequest
                surfaceTexture.setDefaultBufferSize(req.size.width, req.size.height)
                val surface = Surface(surfaceTexture)
                val cb = FrameListener(streamBinder, surfaceTexture, surface)
                // The requester gets the surface with FrameListener as its result callback.
                // Frame-available events go to the binder on the binder's handler.
                req.provideSurface(surface, streamBinder.executor, cb)
                surfaceTexture.setOnFrameAvailableListener(streamBinder, streamBinder.handler)
            }
            5 -> {
                val sink = target as SurfaceSink
                @Suppress("UNCHECKED_CAST")
                val cbRef = argument as AtomicReference<Any>
                @Suppress("UNCHECKED_CAST")
                val callback = cbRef.get() as Callback<CompletionListener>
                callback.onComplete(CompletionListener(sink))
            }
            6 -> {
                ((target as MultiRoleWrapper).primary as SessionHost).requestQueue.enqueue(argument as SurfaceRequest)
            }
            7 -> {
                val holder = target as SessionHolder
                val req = argument as SurfaceRequest
                val active = holder.current
                // This is an identity check: current and pending are cleared only when the
                // finished request is the current one. Outstanding work is cancelled either way.
                if (active != null && active === req) {
                    holder.current = null
                    holder.pending = null
                }
                val work = holder.work
                if (work != null) {
                    work.cancel()
                    holder.work = null
                }
            }
            8 -> {
                val sink = target as ResultSink
                val entries = argument as LongSparseArray<*>
                ResultMapper.map(sink, entries)
            }
            9 -> {
                target as ProfileInstallerInitializer
                val h = MainHandler.forLooper(Looper.getMainLooper())
                val bound = 1000
                // waits 5 s plus a random jitter below 1 s
                val base = Random().nextInt(maxOf(bound, 1))
                // The draw is 0 to 999, so the delay ranges from 5000 to 5999 ms. For example, a
                // draw of 420 posts the task 5420 ms later on the main looper.
                val delay = 5_000L + base
                h.postDelayed(
                    ProfileInstallTask(
                        argument as Context,
                        0,
                    ),
                    delay,
                )
            }
            10 -> {
                val host = target as ActivityHost
                val dispatcher = argument as DispatcherHolder
                // The host must be a MainActivity. The observer added here follows that activity's
                // lifecycle.
                val activity = host as MainActivity
                activity.lifecycle.addObserver(ActivityDispatch(dispatcher, activity))
            }
            11 -> {
                // Ktor's own (bundled) code: the response class is internal to Ktor's module.
                @Suppress("INVISIBLE_REFERENCE")
                val that = target as io.ktor.server.netty.http2.NettyHttp2ApplicationResponse
                val pb = argument as ResponsePushBuilder
                @Suppress("INVISIBLE_REFERENCE")
                that.push(pb)
            }
            12 -> {
                val controller = target as CaptureController
                // The controller's timestamp goes into the capture action. The resulting future's
                // outcome is handed to the given completer on the background pool.
                val rid = controller.timestamp()
                val future = FutureAdapter.toFuture(
                    CaptureAction(controller, rid))
                @Suppress("UNCHECKED_CAST")
                Deferreds.propagate(true, future,
                    argument as Completer<Long>,
                    ThreadPools.background())
            }
            13 -> {
                val registry = (target as CaptureController).registry
                val sub = argument as ResultSubscriber
                // The subscriber is dropped from both collections. If it is absent, removal has no
                // effect.
                registry.pending.remove(sub)
                registry.byKey.remove(sub)
            }
            14 -> {
                (target as ResultSubscriber).onPending(argument as PendingResult)
            }
            15 -> {
                (target as ResultSubscriber).onEvent(argument as ResultEvent)
            }
            16 -> {
                val batch = target as CaptureBatch
                val result = argument as TotalCaptureResult
                // Matches are collected first and removed afterwards, so the list is never changed
                // while it is being iterated. For example, if two of five listeners match, three
                // remain.
                val s = java.util.HashSet<CaptureListener>()
                for (listener in batch.listeners) {
                    if (listener.matches(result)) s.add(listener)
                }
                if (s.isNotEmpty()) {
                    batch.listeners.removeAll(s)
                }
            }
            17 -> {
                val registry = target as UseCaseRegistry
                val key = argument as String
                registry.log("Use case $key INACTIVE", null)
                @Suppress("UNCHECKED_CAST")
                val map = registry.stateHolder.secondary as LinkedHashMap<String, UseCaseEntry>
                // An attached entry stays in the map but is marked inactive. The refresh below runs
                // even when the key is absent.
                if (map.containsKey(key)) {
                    val current = map[key]!!
                    current.active = false
                    // An entry that is not attached is removed entirely.
                    if (!current.attached) map.remove(key)
                }
                registry.refresh()
            }
            18 -> {
                val registry = target as UseCaseRegistry
                val config = registry.activeConfig
                @Suppress("UNCHECKED_CAST")
                val out = argument as Completer<Boolean>
                // Without an active config the answer is false. Otherwise the state holder is
                // asked using the key derived from that config.
                if (config == null) out.complete(false) else
                    out.complete(registry.stateHolder.isUseCaseActive(UseCaseRegistry.keyOf(config)))
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(argument as String)
            }
            20 -> {
                // The safe call skips a null request. All given resources are granted as passed.
                val resources = argument as Array<String>
                (target as PermissionRequest?)?.grant(resources)
            }
            21 -> { (argument as StageListener).accept(target as PipelineStage) }
            // target is always released first, and the argument only when it is not null.
            22 -> {
                (target as Releasable).release()
                (argument as Releasable?)?.release()
            }
            // The argument listener receives the processor, the reverse of how kind 21 hands a
            // stage to a listener.
            23 -> { (argument as StageListener).acceptProcessor(target as SurfaceProcessor) }
            24 -> {
                (target as SurfaceRegistry).register(argument as SurfaceRequest)
            }
            else -> {
                (target as TypefaceHolder).setTypeface(argument as Typeface)
            }
        }
    }
}
