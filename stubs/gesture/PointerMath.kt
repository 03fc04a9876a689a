// Helpers the Java gesture stand-ins use for Compose members Java cannot call (value classes).
@file:JvmName("PointerMath")

package gesture

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import geometry.BoxedOffset

fun position(change: PointerInputChange): Long = BoxedOffset.pack(change.position)

fun positionChange(change: PointerInputChange): Long = BoxedOffset.pack(change.positionChange())

fun isScroll(event: PointerEvent): Boolean = event.type == PointerEventType.Scroll

fun track(tracker: VelocityTracker, change: PointerInputChange) = tracker.addPosition(change.uptimeMillis, change.position)

/** The tracker's velocity, packed like an offset (x high, y low). */
fun velocity(tracker: VelocityTracker): Long = tracker.calculateVelocity().let { BoxedOffset.pack(androidx.compose.ui.geometry.Offset(it.x, it.y)) }

/** The block a fling runs inside the scroll state: the fling behaviour from the velocity. */
fun flingBlock(behavior: FlingBehavior, velocity: Float): suspend (androidx.compose.foundation.gestures.ScrollScope) -> Unit = { scope ->
    behavior.performFling(scope, velocity)
}

/** The summed mouse-wheel delta of an event, packed like an offset. */
fun scrollDelta(event: PointerEvent): Long =
    BoxedOffset.pack(event.changes.fold(androidx.compose.ui.geometry.Offset.Zero) { acc, c -> acc + c.scrollDelta })
