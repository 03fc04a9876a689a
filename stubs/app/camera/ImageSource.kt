// Stand-in for CameraX's image reader proxy as the merged CameraWrapper calls it.
package app.camera

import android.view.Surface
import image.ImageHandle
import java.util.concurrent.Executor

interface ImageSource {
    fun getCount(): Int
    fun getSize(): Int
    fun getIndex(): Int
    fun getState(): Int
    fun getSurface(): Surface
    fun getPendingCapture(): ImageHandle?
    fun getCurrentRequest(): ImageHandle?
    fun closeReader()
    fun stop()
    fun setCallback(callback: ReaderCallback, executor: Executor)
}

fun interface ReaderCallback {
    fun onImageAvailable(reader: ImageSource)
}
