/*
 * Drag handler that runs each drag in a fresh coroutineScope and reports deltas to the onDelta
 * function through its DragCallbackAdapter. The MutatorMutex is created along with the handler.
 */
package gesture;

public final class CoroutineDragHandler implements DragHandler {
    public final androidx.compose.foundation.MutatorMutex mutex;
    public final kotlin.jvm.functions.Function1 block;
    public final DragCallbackAdapter callback = new DragCallbackAdapter(this);

    @Override
    public final Object drag(androidx.compose.foundation.MutatePriority scrollPriority, kotlin.jvm.functions.Function2 dragBlock, kotlin.coroutines.Continuation completion) {
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new DragHandlerBlock(this, (DragBlock) dragBlock, null), completion);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other outcome is
        // reported as Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    public CoroutineDragHandler(kotlin.jvm.functions.Function1 onDelta) {
        this.block = onDelta;
        this.mutex = new androidx.compose.foundation.MutatorMutex();
    }
}
