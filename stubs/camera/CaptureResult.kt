// Stand-in for CameraX's CameraCaptureResult (focus, exposure and white-balance states, tags,
// timestamp) that CompatFactory implements as the empty result.
package camera

enum class FocusState { UNKNOWN }

enum class ExposureState { UNKNOWN }

enum class BalanceState { UNKNOWN }

class TagBundle private constructor() {
    companion object {
        @JvmField
        val EMPTY = TagBundle()
    }
}

interface CaptureResult {
    fun focusState(): FocusState
    fun exposureState(): ExposureState
    fun balanceState(): BalanceState
    fun tagBundle(): TagBundle
    fun timestamp(): Long
}
