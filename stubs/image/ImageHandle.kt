// Stand-in for CameraX's image proxy (an image that must be closed).
package image

interface ImageHandle {
    fun close()
}
