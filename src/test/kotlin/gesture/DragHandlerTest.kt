/*
 * Checks the drag and scroll helpers around ScrollingLogic. A ScrollableState records each delta,
 * a FlingBehavior records velocities, and a DragBlock calls dragBy with 3 and then -1. The first
 * test runs that block through both drag handlers and then stops with a velocity. The others check
 * how orientation picks the delta that DeltaConverter passes on, and what OffsetMath returns for
 * given inputs.
 */
package gesture

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import geometry.BoxedOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation

class DragHandlerTest {
    private val scrolled = mutableListOf<Float>()
    private val flings = mutableListOf<Float>()
    /**
     * Records the velocity and scrolls a tenth of it, so a velocity of 200 adds a scroll of 20.
     */
    private val fling = object : FlingBehavior {
        override suspend fun performFling(scope: ScrollScope, velocity: Float): Any {
            flings += velocity
            return scope.scrollBy(velocity / 10)
        }
    }
    /**
     * Makes both dragBy calls synchronously and returns Unit without suspending.
     */
    private val drag = object : DragBlock {
        override fun invoke(callback: DragCallback, completion: Continuation<in Unit>): Any {
            callback.dragBy(3f)
            callback.dragBy(-1f)
            return Unit
        }
    }

    /**
     * The state records every delta and reports it fully consumed.
     */
    private fun logic(orientation: Orientation) =
        ScrollingLogic(StateScrollable(ScrollableState { scrolled += it; it }), orientation, fling)

    @Test
    fun dragReportsDeltasAndStopsWithVelocity() = runBlocking {
        val handler = DefaultDragHandler().apply { state = logic(Orientation.Horizontal) }
        handler.drag(MutatePriority.PreventUserInput, drag)
        // With horizontal orientation the x part 200 is the fling velocity, and the fling then
        // scrolls 200 / 10 = 20 after the drag deltas 3 and -1.
        handler.state.onDragStopped(BoxedOffset.pack(Offset(200f, 50f)))
        assertEquals(listOf(3f, -1f, 20f), scrolled)
        assertEquals(listOf(200f), flings)

        val deltas = mutableListOf<Float>()
        // This handler passes drag deltas straight to its lambda and does no scrolling.
        CoroutineDragHandler { d: Float -> deltas += d }.drag(MutatePriority.Default, drag)
        assertEquals(listOf(3f, -1f), deltas)
    }

    @Test
    fun scrollDeltaIsConvertedByOrientation() {
        // Doubles both components of the boxed offset it is given.
        val doubled: (Any?) -> Any? = { BoxedOffset(BoxedOffset.times(2f, (it as BoxedOffset).packedValue)) }
        // Vertically 5 becomes 10, horizontally -2 becomes -4; IdentityConverter returns its input
        // unchanged.
        assertEquals(10f, DeltaConverter(logic(Orientation.Vertical), doubled).scrollBy(5f), 0f)
        assertEquals(-4f, DeltaConverter(logic(Orientation.Horizontal), doubled).scrollBy(-2f), 0f)
        assertEquals(7f, IdentityConverter().scrollBy(7f), 0f)
    }

    @Test
    fun offsetMathSelectsAndShrinksComponents() {
        val offset = BoxedOffset.pack(Offset(-5f, 4f))
        // With argument 1, (-5, 4) gives 5.
        assertEquals(5f, OffsetMath(1).selectComponent(offset), 0f)
        // With 1, x = -5 moves 2 toward zero to -3 and y stays 4; with 2, y = 4 moves 3 to 1 and x
        // stays -5; with 0, (5, 0) becomes (3, 0).
        assertEquals(BoxedOffset.pack(Offset(-3f, 4f)), OffsetMath(1).offsetBy(2f, offset))
        assertEquals(BoxedOffset.pack(Offset(-5f, 1f)), OffsetMath(2).offsetBy(3f, offset))
        assertEquals(BoxedOffset.pack(Offset(3f, 0f)), OffsetMath(0).offsetBy(2f, BoxedOffset.pack(Offset(5f, 0f))))
    }
}
