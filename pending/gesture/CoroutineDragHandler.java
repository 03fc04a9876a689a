package gesture;

public final class CoroutineDragHandler implements DragHandler {
    public final T.n0_2 mutex;
    public final n4.k_2 block;
    /**
     * One adapter per handler, shared by every drag.
     */
    public final DragCallbackAdapter callback = new DragCallbackAdapter(this);

    @Override
    public final Object drag(T.j0_2 scrollPriority, n4.n_2 dragBlock, e4.e_2 completion) {
        // Runs the drag block inside a new coroutine scope. The priority is not used.
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new DragHandlerBlock(this, (DragBlock) dragBlock, null), completion);
        // The suspension marker passes through, and any other result becomes Unit.
        return result == f4.a_2.COROUTINE_SUSPENDED ? result : a4.y_2.a;
    }

    public CoroutineDragHandler(R.I_2 onDelta) {
        this.block = onDelta;
        this.mutex = new T.n0_2();
    }
}
