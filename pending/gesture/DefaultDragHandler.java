package gesture;

public final class DefaultDragHandler implements DragHandler, DragCallback {
    public ScrollingLogic state;
    public ScrollScope scope;

    @Override
    public final Object drag(T.j0_2 scrollPriority, n4.n_2 dragBlock, e4.e_2 completion) {
        // Always runs at UserInput priority; the requested priority is ignored.
        Object result = this.state.scrollableState.drag(T.j0_2.UserInput, new ScrollDragBlock(this, (DragBlock) dragBlock, null), completion);
        // The suspension marker passes through, and any other result becomes Unit.
        return result == f4.a_2.COROUTINE_SUSPENDED ? result : a4.y_2.a;
    }

    @Override // gesture.DragCallback
    public final void dragBy(float delta) {
        // Scope must be set before dragBy runs, since it is passed to dispatchScroll as is.
        ScrollScope offsetDelta = this.scope;
        ScrollingLogic state = this.state;
        long offset = state.toOffset(delta);
        // Dispatches the offset with mode 1.
        state.dispatchScroll(offsetDelta, offset, 1);
    }
}
