// Stand-in for CameraX's TextureView surface listener and its owner.
package preview

import android.graphics.SurfaceTexture

class TextureListener(@JvmField val owner: Owner) {
    class Owner { @JvmField var detachedSurfaceTexture: SurfaceTexture? = null }
}
