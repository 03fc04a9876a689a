/*
 * Holds the suspended state of ScrollAnimator.animate: the target animator plus slots for scope,
 * block, owner and the last value. Resuming calls animate again with this object.
 */
package gesture;

public final class AnimateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.foundation.gestures.ScrollScope scope;
    public int label;
    public Object result;
    public ScrollAnimator owner;
    public float lastValue;
    public final ScrollAnimator state;
    public kotlin.jvm.functions.Function0 block;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit (0x80000000) and leaves the lower label bits as they were.
        this.label |= 0x80000000;
        return this.state.animate(null, null, this);
    }

    public AnimateContinuation(ScrollAnimator state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
