/*
 * Calls DispatchFunction for effect registrations, size animation specs, animation frames, scroll
 * steps, cancelled waits, grid line items and text changes, and checks the state each one changes.
 * A registration is made by invoking the function on a DisposableEffectScope. It returns a
 * DisposableEffectResult whose dispose must undo what the registration added. Other kinds are
 * invoked directly on the value they handle, such as a transition segment, a packed offset, a
 * frame time, an exception, a line index or a text value.
 */
package app.modifier

import android.view.Choreographer
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import animation.AnimationEntry
import animation.AnimationScope
import animation.RunningAnimations
import animation.TransitionAnimation
import animation.TransitionChild
import animation.TransitionHost
import animation.TransitionSegment
import geometry.BoxedOffset
import gesture.FlingBehavior
import gesture.Orientation
import gesture.ScrollingLogic
import gesture.StateScrollable
import gestures.QueuedRequest
import gestures.ScrollAccumulator
import gridmeasure.ConstraintsFactory
import jobs.RequestQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import platform.ContentComposition
import platform.FrameDispatcher
import platform.LifecycleComposition
import platform.ViewTreeOwners
import saveable.RegistryHolder
import support.LineProvider
import transitions.SizeTransformNode
import transitions.SizeTransformSpec
import transitions.SizeTransitionScope
import units.PackedConstraints
import units.PackedSize
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

class DispatchFunctionStateTest {
    private val effect = DisposableEffectScope()

    /**
     * Invokes the function built from kind, target and captured on the shared scope and returns
     * its dispose handle.
     */
    private fun register(kind: Int, target: Any?, captured: Any?) = DispatchFunction(kind, target, captured)(effect) as DisposableEffectResult

    @Test
    fun effectsRegisterAndTheirDisposeActionsUndoIt() {
        val infinite = RunningAnimations(mutableListOf(), mutableStateOf(false))
        val entry = AnimationEntry()
        val entryRegistration = register(9, infinite, entry)
        // Registering adds the entry and switches running on; disposing later removes the entry
        // again.
        assertEquals(listOf<Any?>(entry), infinite.entries)
        assertTrue(infinite.running.value)
        entryRegistration.dispose()
        assertTrue(infinite.entries.isEmpty())

        val host = TransitionHost(mutableListOf(), mutableListOf())
        val child = TransitionHost(mutableListOf(), mutableListOf())
        // Child transitions and child animations go into separate lists of the host.
        val childRegistration = register(11, host, child)
        val animation = TransitionAnimation()
        val animationRegistration = register(13, host, animation)
        assertEquals(listOf<Any?>(child), host.childTransitions)
        assertEquals(listOf<Any?>(animation), host.childAnimations)
        // A deferred animation registers nothing; disposing it removes the animation it made.
        register(12, host, TransitionChild(animation)).dispose()
        assertTrue(host.childAnimations.isEmpty())
        animationRegistration.dispose()
        childRegistration.dispose()
        assertTrue(host.childTransitions.isEmpty())

        // A key being composed leaves the previously composed keys and returns when disposed.
        val keys = RegistryHolder(mutableSetOf("a", "b"))
        val keyRegistration = register(27, keys, "a")
        assertEquals(setOf("b"), keys.entries)
        keyRegistration.dispose()
        assertEquals(setOf("a", "b"), keys.entries)
    }

    @Test
    fun sizeAnimationTakesTheTransformsSpecElseASpring() {
        // small and large map to packed sizes 1 and 2; any other state has no entry.
        val sizes = SizeTransitionScope(mapOf("small" to mutableStateOf<Any?>(PackedSize(1L)), "large" to mutableStateOf<Any?>(PackedSize(2L))))
        val seen = mutableListOf<Long>()
        val tween = tween<Any?>(100)
        val transform = SizeTransformNode(mutableStateOf(SizeTransformSpec { from, to ->
            seen += (from as PackedSize).packed
            seen += (to as PackedSize).packed
            tween
        }))
        // The transform's spec comes back unchanged, after it was handed from 1 and to 2.
        assertSame(tween, DispatchFunction(7, sizes, transform)(TransitionSegment("small", "large")))
        DispatchFunction(7, sizes, transform)(TransitionSegment("unknown", "large"))
        // The unknown state reached the spec as packed size 0, so a missing entry becomes a zero
        // size rather than an error.
        assertEquals(listOf(1L, 2L, 0L, 2L), seen)
        // With no transform spec the result falls back to a spring.
        assertTrue(DispatchFunction(7, sizes, SizeTransformNode(mutableStateOf(null)))(TransitionSegment("small", "large")) is SpringSpec<*>)
    }

    @Test
    fun animationFrameHandsValueAndConvertedVelocityToTheBlock() {
        var got: Pair<Any?, Any?>? = null
        // The one-argument form takes only the block; the velocity vector holding 5 arrives as the
        // plain float 5.
        DispatchFunction { value, velocity -> got = value to velocity }(AnimationScope(mutableStateOf(3f), AnimationVector1D(5f)))
        assertEquals(3f to 5f, got)
    }

    @Test
    fun scrollStepsKeepTheCallersSignAndDeliverPendingDeltasOnce() {
        val seen = mutableListOf<Float>()
        val halfConsuming = object : ScrollScope {
            // Consumes half of each request and records how much was asked for.
            override fun scrollBy(pixels: Float) = (pixels / 2).also { seen += pixels }
        }
        val fling = object : FlingBehavior {
            override suspend fun performFling(scope: ScrollScope, velocity: Float): Any = velocity
        }
        // ScrollableState { it } consumes whatever it is given.
        val logic = ScrollingLogic(StateScrollable(ScrollableState { it }), Orientation.Vertical, fling)
        fun step(): Float = ((DispatchFunction(17, logic, halfConsuming)(BoxedOffset(BoxedOffset.pack(Offset(0f, 10f)))) as BoxedOffset).offset).y
        // The scope is asked for 10 and consumes 5, which is reported as 5.
        assertEquals(5f, step(), 0f)
        logic.reverseDirection = true
        // Reversed, the scope is asked for -10 and consumes -5; the sign is flipped back, so the
        // caller still sees 5.
        assertEquals(5f, step(), 0f)
        assertEquals(listOf(10f, -10f), seen)

        val delivered = mutableListOf<Any?>()
        val accumulator = ScrollAccumulator(4f)
        // The accumulator starts with 4 pending, and each frame time flushes whatever is pending
        // to the callback.
        val flush = DispatchFunction(18, accumulator) { delta: Any? -> delivered += delta }
        flush(16L)
        flush(32L)
        // The first frame delivers 4 and the second finds nothing left and delivers 0, so a
        // pending delta is delivered only once.
        assertEquals(listOf<Any?>(4f, 0f), delivered)
    }

    @Test
    fun cancelledWaitsLeaveTheirQueues() {
        val first = QueuedRequest()
        val second = QueuedRequest()
        val queue = RequestQueue(mutableVectorOf(first, second))
        // Cancelling the first request removes it and leaves the second in place.
        DispatchFunction(16, queue, first)(CancellationException())
        assertEquals(listOf<Any?>(second), queue.requests.asMutableList())

        val callback = Choreographer.FrameCallback {}
        val dispatcher = FrameDispatcher().apply { pendingCallbacks += callback }
        // Cancelling a frame wait removes its callback from the dispatcher's pending list.
        DispatchFunction(23, dispatcher, callback)(CancellationException())
        assertTrue(dispatcher.pendingCallbacks.isEmpty())
    }

    @Test
    fun gridLineItemsGetConsecutiveIndicesAndAccumulatedSlotOffsets() {
        val lines = LineProvider(4, listOf(1, 2, 1, 3))
        val factory = ConstraintsFactory(intArrayOf(10, 10, 10, 10), 2)
        @Suppress("UNCHECKED_CAST")
        fun line(index: Int) = (DispatchFunction(26, lines, factory)(index) as List<Pair<Int, PackedConstraints>>)
            .map { it.first to it.second.constraints }
        // Each slot is 10 wide, and every gap between joined slots adds the factory's 2: span 2
        // gives 10+2+10 = 22, and span 3 gives 10+2+10+2+10 = 34.
        assertEquals(listOf(0 to Constraints.fixedWidth(10), 1 to Constraints.fixedWidth(22), 2 to Constraints.fixedWidth(10)), line(0))
        assertEquals(listOf(3 to Constraints.fixedWidth(34)), line(1))
    }

    @Test
    fun textChangeFilterPassesOnlyNewValues() {
        val changes = mutableListOf<Any?>()
        val current = TextFieldValue("a")
        val filter = DispatchFunction(28, current) { value: Any? -> changes += value }
        // This value equals the current one and is dropped; only "ab" gets through.
        filter(TextFieldValue("a"))
        filter(TextFieldValue("ab"))
        assertEquals(listOf<Any?>(TextFieldValue("ab")), changes)
    }
}
