/*
 * Suspended state for DragGestureNode.processDragCancel, bound to one node, with slots for a
 * CoroutineScope and an owner. Resuming stores the result, sets label's sign bit and re-enters
 * processDragCancel for that node with itself.
 */
package gesture;

public final class ScrollScopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public kotlinx.coroutines.CoroutineScope scope;
    public final DragGestureNode state;
    public DragGestureNode owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragGestureNode.processDragCancel(this.state, null, this);
    }

    public ScrollScopeContinuation(DragGestureNode state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
