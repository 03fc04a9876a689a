// Stands in for Compose's scrollable nested-scroll connection: after a child's fling, the velocity
// left over is flung through this scrollable's logic and reported as consumed.
package gesture;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import geometry.BoxedOffset;

public final class ScrollingConnection {
    public final ScrollingLogic logic;

    public ScrollingConnection(ScrollingLogic logic) {
        this.logic = logic;
    }

    /**
     * Counts all the available velocity as consumed. Compose subtracts the velocity the fling left
     * over.
     */
    public Object onPostFling_RZ2iAVY(long consumed, long available, Continuation completion) {
        PerformFlingContinuation f;
        if (completion instanceof PerformFlingContinuation && (((PerformFlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (PerformFlingContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new PerformFlingContinuation(this, completion);
        }
        ResultKt.throwOnFailure(f.value);
        if (f.label == 0) {
            f.parentState = this;
            f.packedVelocity = available;
            f.label = 1;
            if (logic.onDragStopped(available, f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return new BoxedOffset(f.packedVelocity);
    }
}
