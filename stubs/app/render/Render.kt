// Stand-ins for CameraX's default surface processor (GL texture, output surfaces), its sinks and a
// session-start wait.
package app.render

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.StreamSession
import java.util.concurrent.Executor

/** The processor: its executor, texture and the surfaces of its outputs. */
class StreamBinder(@JvmField val textureManager: TextureManager) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * Runs tasks on the calling thread, while CameraX's DefaultSurfaceProcessor runs them on its
     * own GL thread.
     */
    @JvmField val executor: Executor = Executor { it.run() }
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val sinkSurfaces = LinkedHashMap<SurfaceSink, Surface?>()
    @JvmField var frameCount = 0
    /**
     * Draws nothing, while CameraX's processor renders each frame to its output surfaces.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}

class TextureManager(@JvmField val textureId: Int) {
    @JvmField val surfaceMap = LinkedHashMap<Surface?, Any>()
    @JvmField var active = false
    fun setActive(active: Boolean) { this.active = active }
    fun update() {}

    companion object {
        @JvmField val PLACEHOLDER = Any()
    }
}

/** An output surface with the listener that is told when frames are ready. */
class SurfaceSink(@JvmField val surface: Surface?) {
    @JvmField val lock = Any()
    @JvmField var outputConfig: Executor? = null
    @JvmField var frameListener: Any? = null
    @JvmField var hasPendingFrame = false
    fun flush() { hasPendingFrame = false }
}

/** Releases the texture once the provided surface is no longer used. */
class FrameListener(private val binder: StreamBinder, private val texture: SurfaceTexture, private val surface: Surface) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        binder.frameCount--
    }
}

/** Waits for the session's capture to start: answers at once with the session's device. */
class SessionWork(private val session: StreamSession, private val device: Any?, private val resources: MutableList<Any?>, private val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        resources.add(completer)
        completer.set(device)
        return "waitForCaptureResult"
    }
}
