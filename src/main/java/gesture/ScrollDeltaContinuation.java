/*
 * Suspended state for DragGestureNode.processDragStart, bound to one node, with slots for a
 * PackedOffset, a DragInteraction.Start, a CoroutineScope and an owner. Resuming stores the
 * result, sets label's sign bit and re-enters processDragStart for that node.
 */
package gesture;

public final class ScrollDeltaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PackedOffset velocity;
    public int label;
    public Object result;
    public androidx.compose.foundation.interaction.DragInteraction.Start mutex;
    public kotlinx.coroutines.CoroutineScope scope;
    public final DragGestureNode state;
    public DragGestureNode owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragGestureNode.processDragStart(this.state, null, null, this);
    }

    public ScrollDeltaContinuation(DragGestureNode state, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.state = state;
    }
}
