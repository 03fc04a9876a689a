/*
 * Suspended state for DragEvent.awaitDragStart, with a slot for the pointer scope. Resuming stores
 * the result, sets label's sign bit and re-enters awaitDragStart with itself as the continuation.
 */
package gesture;

public final class DragStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragEvent.awaitDragStart(null, this);
    }

    public DragStartContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
