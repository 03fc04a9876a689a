/*
 * Suspended state for ScrollableKt.awaitScrollEvent, with a slot for the pointer scope. Resuming
 * stores the result, sets label's sign bit and calls awaitScrollEvent again with itself.
 */
package gesture;

public final class FlingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ScrollableKt.awaitScrollEvent(null, this);
    }

    public FlingContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
