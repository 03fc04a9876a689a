// Stand-ins for CameraX's surface request, processor, registry and releasable stages.
package app.video

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

class SurfaceRequest(@JvmField val size: Size) {
    @JvmField var surface: Surface? = null
    @JvmField var onResult: ((Any?) -> Unit)? = null
    fun provideSurface(surface: Surface, executor: Executor, listener: (Any?) -> Unit) {
        this.surface = surface
        onResult = { result -> executor.execute { listener(result) } }
    }
}

open class SurfaceProcessor

class SurfaceRegistry {
    @JvmField val requests = ArrayList<SurfaceRequest>()
    fun register(request: SurfaceRequest) { requests.add(request) }
}

fun interface Releasable { fun release() }

class CompletionListener(@JvmField val sink: Any?)
