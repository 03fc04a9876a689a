/*
 * Suspended state for DragEvent.awaitDrag, carrying slots for the last delta and time, a
 * PointerInputChange and several untyped values. Resuming stores the result, sets label's sign bit
 * and re-enters awaitDrag with nulls plus itself.
 */
package gesture;

public final class NestedDragContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float lastDelta;
    public int label;
    public Object callback;
    public Object result;
    public androidx.compose.ui.input.pointer.PointerInputChange decay;
    public Object scope;
    public Object startOffset;
    public long lastTime;
    public Object state;
    public Object owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragEvent.awaitDrag(null, null, null, null, null, this);
    }

    public NestedDragContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
