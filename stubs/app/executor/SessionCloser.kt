// Stand-in for CameraX's preview flow callback: ends the flow and drops its capture callbacks.
package app.executor

import app.camera.StreamSession
import futures.ResultCallback

class SessionCloser(private val session: StreamSession, private val resources: MutableList<Any?>, private val device: Any?, private val kind: Int) : ResultCallback {
    override fun onSuccess(surface: Any?) { session.pending = null }
    override fun onFailure(th: Throwable) {
        session.pending = null
        resources.clear()
    }
}
