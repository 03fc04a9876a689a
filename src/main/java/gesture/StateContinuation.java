/*
 * Suspended state for ScrollingLogic.onDragStopped, bound to one ScrollingLogic. Resuming records
 * the result, sets label's sign bit and re-enters onDragStopped with a zero long argument and
 * itself.
 */
package gesture;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public ScrollingLogic owner;
    public final ScrollingLogic state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.state.onDragStopped(0L, this);
    }

    public StateContinuation(ScrollingLogic state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
