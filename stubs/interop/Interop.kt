// Stand-ins for CameraX camera2 interop: a capture session holder and the zoom implementation interface.
package interop

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import options.OptionsBuilder

class SessionHolder(@JvmField val session: CameraCaptureSession, @JvmField val handler: Any?)

interface ZoomHandler {
    fun getMaxZoom(): Float
    fun getZoomRatio(): Float
    fun onChange(options: OptionsBuilder)
    fun onReset()
    fun onCaptureCompleted(result: TotalCaptureResult)
}
