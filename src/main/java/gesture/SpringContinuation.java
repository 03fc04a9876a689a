/*
 * Suspended state for FlingAnimator.animateSpring, bound to one animator and with a spare owner
 * slot. Resuming records the result, sets label's sign bit and calls animateSpring again with
 * itself.
 */
package gesture;

public final class SpringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FlingAnimator state;
    public FlingAnimator owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.state.animateSpring(this);
    }

    public SpringContinuation(FlingAnimator state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
