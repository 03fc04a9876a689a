// Stand-in for Compose ripple's state layer: its alpha and whether it is bounded.
package layers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StateLayer(@JvmField val rippleAlpha: MutableState<*>, @JvmField val bounded: Boolean) {
    @JvmField val alpha = mutableStateOf(0f)
}
