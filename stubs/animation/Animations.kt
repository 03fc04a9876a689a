// Stand-ins for Compose animation internals: infinite-transition and transition registries, their
// dispose actions, a transition segment and an animation scope; converters and specs hand on to
// the real animation-core API.
package animation

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import insets.WindowInsetsHolder
import saveable.RegistryHolder
import viewcompat.InsetsAnimations
import viewcompat.InsetsListeners

typealias FiniteSpec = androidx.compose.animation.core.FiniteAnimationSpec<*>
typealias TwoWayConverter = androidx.compose.animation.core.TwoWayConverter<Any?, AnimationVector>

/** One animation of an infinite transition. */
class AnimationEntry

/** An infinite transition's animations; running asks it to start its frame loop. */
class RunningAnimations(@JvmField val entries: MutableList<Any?>, @JvmField val running: MutableState<Boolean>)

/** One animation of a transition. */
class TransitionAnimation

/** A deferred animation of a transition, with the animation it made once it ran. */
class TransitionChild(@JvmField val animation: TransitionAnimation?)

/** A transition with its child transitions and animations. */
class TransitionHost(@JvmField val childTransitions: MutableList<Any?>, @JvmField val childAnimations: MutableList<Any?>)

class TransitionSegment(private val initial: Any?, private val target: Any?) {
    fun initialState() = initial
    fun targetState() = target
}

class AnimationScope(@JvmField val valueState: State<Any?>, @JvmField val velocityVector: AnimationVector)

object VectorConverters {
    @Suppress("UNCHECKED_CAST")
    @JvmField val FLOAT = Float.VectorConverter as TwoWayConverter
}

object AnimationSpecs {
    /** Mask bit 1 takes the default damping ratio; stiffness stays at its default. */
    @JvmStatic fun spring(dampingRatio: Float, visibilityThreshold: Any?, mask: Int): FiniteSpec =
        androidx.compose.animation.core.spring(
            if (mask and 1 != 0) androidx.compose.animation.core.Spring.DampingRatioNoBouncy else dampingRatio,
            visibilityThreshold = visibilityThreshold,
        )
}

/** Undoes the registration a DisposableEffect made, by kind. */
class DisposeAction(private val kind: Int, private val owner: Any?, private val value: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (owner as RunningAnimations).entries.remove(value)
            1 -> (owner as TransitionHost).childTransitions.remove(value)
            2 -> (value as TransitionChild).animation?.let { (owner as TransitionHost).childAnimations.remove(it) }
            3 -> (owner as TransitionHost).childAnimations.remove(value)
            4 -> {
                val holder = owner as WindowInsetsHolder
                val view = value as View
                holder.accessCount--
                // The last release removes the listeners the first access installed.
                if (holder.accessCount == 0) {
                    InsetsListeners.setOnApplyWindowInsetsListener(view, null)
                    view.removeOnAttachStateChangeListener(holder.insetsListener)
                    InsetsAnimations.setAnimationCallback(view, null)
                }
            }
            5 -> (owner as Context).applicationContext.unregisterComponentCallbacks(value as ComponentCallbacks)
            else -> (owner as RegistryHolder).entries.add(value)
        }
    }
}
