// Stands in for Compose's scrolling logic: turns scalar deltas into offsets on its orientation,
// dispatches them into a scroll scope and flings the scroll state when a drag stops.
package gesture;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.geometry.OffsetKt;
import geometry.BoxedOffset;

public final class ScrollingLogic {
    public final Scrollable scrollableState;
    public final Orientation orientation;
    public final FlingBehavior flingBehavior;
    public boolean reverseDirection;

    public ScrollingLogic(Scrollable scrollableState, Orientation orientation, FlingBehavior flingBehavior) {
        this.scrollableState = scrollableState;
        this.orientation = orientation;
        this.flingBehavior = flingBehavior;
    }

    public long toOffset(float delta) {
        return orientation == Orientation.Horizontal ? OffsetKt.Offset(delta, 0f) : OffsetKt.Offset(0f, delta);
    }

    public float toFloat(long offset) {
        return orientation == Orientation.Horizontal ? BoxedOffset.x(offset) : BoxedOffset.y(offset);
    }

    /** Scrolls by the offset's component on the orientation; returns the consumed part as an offset. */
    public long dispatchScroll(ScrollScope scope, long offset, int source) {
        // Ignores source and reverseDirection. Compose's logic negates the delta when reversed and
        // passes it through nested scroll.
        return toOffset(scope.scrollBy(toFloat(offset)));
    }

    /** Flings the scroll state with the velocity's component on the orientation. */
    public Object onDragStopped(long velocity, Continuation completion) {
        StateContinuation f;
        if (completion instanceof StateContinuation && (((StateContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (StateContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new StateContinuation(this, completion);
        }
        ResultKt.throwOnFailure(f.result);
        if (f.label == 0) {
            f.owner = this;
            f.label = 1;
            Object r = scrollableState.drag(MutatePriority.Default, PointerMath.flingBlock(flingBehavior, toFloat(velocity)), f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
        return kotlin.Unit.INSTANCE;
    }
}
