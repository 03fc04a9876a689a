/*
 * Suspended state for DragGestureNode.processDragStop, bound to one node, with slots for a
 * PackedSize, a CoroutineScope and an owner. Resuming stores the result, sets label's sign bit and
 * re-enters processDragStop for that node.
 */
package gesture;

public final class FlingVelocityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public PackedSize velocity;
    public kotlinx.coroutines.CoroutineScope scope;
    public final DragGestureNode state;
    public DragGestureNode owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragGestureNode.processDragStop(this.state, null, null, this);
    }

    public FlingVelocityContinuation(DragGestureNode state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
