/*
 * Suspended state for ScrollingConnection.onPostFling_RZ2iAVY, bound to one connection, with slots
 * for a parent connection and a packed velocity. Resuming stores the result in value, sets label's
 * sign bit and re-enters with zeros.
 */
package gesture;

public final class PerformFlingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ScrollingConnection owner;
    public int label;
    public Object value;
    public ScrollingConnection parentState;
    public long packedVelocity;

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= 0x80000000;
        return this.owner.onPostFling_RZ2iAVY(0L, 0L, this);
    }

    public PerformFlingContinuation(ScrollingConnection owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
