/*
 * Suspended state for PointerAwaits.awaitMove, with slots for a PointerEventPass and the pointer
 * scope. Resuming records the result, sets label's sign bit and calls awaitMove again with itself.
 */
package gesture;

public final class MutexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.PointerEventPass mutex;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PointerAwaits.awaitMove(null, null, this);
    }

    public MutexContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
