// Stand-in for CameraX's CameraCharacteristicsCompat; hands on to CameraCharacteristics.
package characteristics

import android.hardware.camera2.CameraCharacteristics

class CameraInfoSource(private val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
