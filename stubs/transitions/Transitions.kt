// Stand-ins for the internal nodes and scopes of Compose's AnimatedContent: the z-index state of a
// layer transition, the size transform and the recorded target sizes per state.
package transitions

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

/** A float state read as floatValue(), handing on to a Compose MutableFloatState. */
class FloatStateHolder(@JvmField val state: MutableFloatState) {
    fun floatValue() = state.floatValue
}

class LayerTransitionNode(@JvmField val zIndexState: FloatStateHolder)

/** Makes the animation spec for a change between two sizes. */
class SizeTransformSpec(@JvmField val animationSpecFactory: (Any?, Any?) -> Any?)

class SizeTransformNode(@JvmField val sizeTransformState: State<SizeTransformSpec?>)

class SizeTransitionScope(@JvmField val targetSizes: Map<Any?, State<Any?>>)
