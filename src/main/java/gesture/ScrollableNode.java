/*
 * Compose node that delegates pointer input to a suspending pointer-input node running
 * PointerInputBlock. It keeps its ScrollingLogic and resets its gesture state to INITIAL on every
 * attach.
 */
package gesture;

public final class ScrollableNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
    public final ScrollingLogic scrollState;
    public GestureState state;

    public ScrollableNode(ScrollingLogic scrollState) {
        this.scrollState = scrollState;
        PointerInputBlock block = new PointerInputBlock(this, null);
        this.delegate(androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(block));
    }

    @Override
    public final void onAttach() {
        this.state = GestureState.INITIAL;
    }
}
