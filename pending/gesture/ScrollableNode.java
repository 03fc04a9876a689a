package gesture;

public final class ScrollableNode extends W0.n_2 implements W0.l_2 {
    public final ScrollingLogic scrollState;
    public GestureState state;

    public ScrollableNode(ScrollingLogic scrollState) {
        this.scrollState = scrollState;
        // Pointer input goes to a child node built here, wrapping this node's block.
        PointerInputBlock block = new PointerInputBlock(this, null);
        R0.j_2 pointerHandler = R0.C_2.a;
        this.delegate(new R0.J_2(block));
    }

    @Override
    public final void onAttach() {
        // Reset on every attach, so a reattached node starts again from INITIAL.
        this.state = GestureState.INITIAL;
    }
}
