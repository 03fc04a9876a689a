// Stand-ins for CameraX's surface request, processor, registry and releasable stages.
package app.video

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

class SurfaceRequest(@JvmField val size: Size) {
    @JvmField var surface: Surface? = null
    /**
     * This only stores the surface. Unlike CameraX, it never calls the listener.
     */
    fun provideSurface(surface: Surface, executor: Executor, listener: (Any?) -> Unit) {
        this.surface = surface
    }
}

open class SurfaceProcessor

class SurfaceRegistry {
    fun register(request: SurfaceRequest) {}
}

fun interface Releasable { fun release() }

class CompletionListener(@JvmField val sink: Any?)
