// Stands in for Compose's drag event base (start PackedOffset, stop PackedSize, delta
// PackedVelocity) and its pointer loops, in compiled coroutine form.
package gesture;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import geometry.BoxedOffset;

public abstract class DragEvent {

    /** Waits for a press; returns the drag start at its position. */
    public static Object awaitDragStart(AwaitPointerEventScope scope, Continuation completion) {
        DragStartContinuation f;
        if (completion instanceof DragStartContinuation && (((DragStartContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (DragStartContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new DragStartContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) {
            f.owner = scope;
            f.label = 1;
            r = PointerAwaits.awaitPress(scope, false, PointerEventPass.Main, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
        // The drag starts at the press itself, unlike Compose's draggable, which starts a drag
        // only once the pointer passes the touch slop.
        return new PackedOffset(PointerMath.position((PointerInputChange) r));
    }

    /**
     * Follows the pressed pointer: each move is consumed, tracked and handed to onDelta as its
     * component on the orientation; on release returns the drag stop with the tracked velocity.
     */
    public static Object awaitDrag(AwaitPointerEventScope scope, PointerInputChange down, Function1 onDelta, VelocityTracker tracker, Orientation orientation, Continuation completion) {
        NestedDragContinuation f;
        if (completion instanceof NestedDragContinuation && (((NestedDragContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (NestedDragContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new NestedDragContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) {
            f.owner = scope;
            f.decay = down;
            f.callback = onDelta;
            f.state = tracker;
            f.startOffset = orientation;
            PointerMath.track(tracker, down);
        }
        while (true) {
            if (f.label == 1) {
                PointerInputChange moved = null;
                // The last pressed change is followed and consumption by others is not checked,
                // unlike Compose's drag, which follows one pointer id and ends when its change is
                // consumed.
                for (PointerInputChange change : ((PointerEvent) r).getChanges()) {
                    if (change.getPressed()) moved = change;
                }
                if (moved == null) return new PackedSize(PointerMath.velocity((VelocityTracker) f.state));
                long delta = PointerMath.positionChange(moved);
                f.decay = moved;
                f.lastTime = moved.getUptimeMillis();
                f.lastDelta = f.startOffset == Orientation.Horizontal ? BoxedOffset.x(delta) : BoxedOffset.y(delta);
                PointerMath.track((VelocityTracker) f.state, moved);
                if (f.lastDelta != 0f) {
                    moved.consume();
                    ((Function1) f.callback).invoke(f.lastDelta);
                }
            }
            f.label = 1;
            r = ((AwaitPointerEventScope) f.owner).awaitPointerEvent(PointerEventPass.Main, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
    }
}
