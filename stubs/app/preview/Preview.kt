// Stand-ins for CameraX preview internals: the preview stream phase, the open/close steps of the
// stream flow and the surface request holders.
package app.preview

import app.camera.StreamSession
import app.video.SurfaceRequest

enum class SessionPhase { IDLE, STREAMING }

/** Waits for the session's first frame: here the device stand-in has one at once. */
class SessionOpener(@JvmField val session: StreamSession) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = session.device
}

class SessionHost {
    @JvmField val requestQueue = RequestQueue()
    class RequestQueue : java.util.ArrayDeque<SurfaceRequest>() {
        fun enqueue(request: SurfaceRequest) = add(request)
    }
}

class SessionHolder {
    @JvmField var current: SurfaceRequest? = null
    @JvmField var pending: SurfaceRequest? = null
    @JvmField var work: kotlinx.coroutines.Job? = null
}
