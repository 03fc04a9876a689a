/*
 * Suspended state for PointerAwaits.awaitRelease, with a slot for the pointer scope. Resuming
 * records the result, sets label's sign bit and calls awaitRelease again with itself.
 */
package gesture;

public final class DragContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PointerAwaits.awaitRelease(null, this);
    }

    public DragContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
