/*
 * Runs the drag-detection functions of DragEvent and PointerAwaits directly from a test coroutine,
 * passing the continuation by hand through call. Pointer events are fed from a channel-backed
 * AwaitPointerEventScope. The events are queued before the consuming coroutine runs, and it then
 * reads them in order. The second test calls DragGestureNode's start, stop and cancel handlers and
 * records the interactions they emit.
 */
package gesture

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize
import geometry.BoxedOffset
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DragEventTest {
    /**
     * suspendCoroutineUninterceptedOrReturn hands the current continuation to block. A plain
     * result is returned at once; if block returns the suspension marker, the caller suspends
     * until that continuation is resumed.
     */
    private suspend fun call(block: (Continuation<Any?>) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn(block)

    /** Pointer events come from a channel, so every wait suspends and resumes through its frame. */
    private class Events : AwaitPointerEventScope {
        // An unlimited buffer means send never suspends, so all events can be queued before
        // anything reads them.
        val channel = Channel<PointerEvent>(Channel.UNLIMITED)
        override val size = IntSize(100, 100)
        override var currentEvent = PointerEvent(emptyList())
        // Any read of this property fails the test with "unused".
        override val viewConfiguration: ViewConfiguration get() = error("unused")
        override val density = 1f
        override val fontScale = 1f
        override suspend fun awaitPointerEvent(pass: PointerEventPass) = channel.receive().also { currentEvent = it }
    }

    private var last = Offset.Zero
    private fun event(time: Long, y: Float, pressed: Boolean): PointerEvent {
        // The previous time is 10 ms earlier and the previous position is the last event's. The
        // previous pressed flag is false only at time 0, so the first event is a fresh press.
        val change = PointerInputChange(PointerId(0), time, Offset(0f, y), pressed, time - 10, last, time > 0, false)
        last = Offset(0f, y)
        return PointerEvent(listOf(change))
    }

    @Test
    fun dragStartDeltasAndStopThroughThePointerWaits() = runBlocking {
        val events = Events()
        val deltas = mutableListOf<Float>()
        // runBlocking runs on one thread, so this body starts only when the outer coroutine
        // suspends at join, after all five sends.
        val result = launch {
            val start = call { DragEvent.awaitDragStart(events, it) } as PackedOffset
            // The expected drag start is the first press position, (0, 5).
            assertEquals(Offset(0f, 5f), BoxedOffset.unpack(start.packedValue))
            // The change that awaitDragStart left as the current event is the pointer that
            // awaitDrag follows.
            val down = events.currentEvent.changes[0]
            val stop = call { DragEvent.awaitDrag(events, down, { d: Float -> deltas += d }, VelocityTracker(), Orientation.Vertical, it) } as PackedSize
            // The pointer moved down, so the stop velocity's y part must be positive.
            assertTrue(BoxedOffset.y(stop.packedValue) > 0f)
            call { PointerAwaits.awaitRelease(events, it) }
        }
        // Moves go from y 5 to 15 to 30, giving deltas 10 and 15. The unpressed events at 60 ms
        // and 70 ms end the drag and serve the release wait.
        listOf(event(0, 5f, true), event(20, 15f, true), event(40, 30f, true), event(60, 30f, false), event(70, 30f, false))
            .forEach { events.channel.send(it) }
        result.join()
        assertEquals(listOf(10f, 15f), deltas)
    }

    @Test
    fun dragNodeReportsStartStopAndCancelAsInteractions() = runBlocking {
        val seen = mutableListOf<Interaction>()
        val source = object : MutableInteractionSource {
            // Only emit records; tryEmit reports success without recording, so the list holds just
            // the suspending emits.
            override val interactions = kotlinx.coroutines.flow.emptyFlow<Interaction>()
            override suspend fun emit(interaction: Interaction) { seen += interaction }
            override fun tryEmit(interaction: Interaction) = true
        }
        val node = DragGestureNode(source)
        // The runBlocking scope is passed as the coroutine scope for each handler call.
        call { DragGestureNode.processDragStart(node, this, PackedOffset(0L), it) }
        call { DragGestureNode.processDragStop(node, this, PackedSize(0L), it) }
        call { DragGestureNode.processDragStart(node, this, PackedOffset(0L), it) }
        call { DragGestureNode.processDragCancel(node, this, it) }
        assertEquals(listOf("Start", "Stop", "Start", "Cancel"), seen.map { it.javaClass.simpleName })
        // The Stop interaction must refer back to the Start it ends.
        assertEquals(seen[0], (seen[1] as DragInteraction.Stop).start)
    }
}
