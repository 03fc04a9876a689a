/*
 * Drag handler that forwards a drag to the ScrollingLogic's scrollable state at UserInput
 * priority. It also serves as the callback that turns each float delta into an offset and
 * dispatches it.
 */
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;

public final class DefaultDragHandler implements DragHandler, DragCallback {
    public ScrollingLogic state;
    public ScrollScope scope;

    @Override
    public final Object drag(androidx.compose.foundation.MutatePriority scrollPriority, kotlin.jvm.functions.Function2 dragBlock, kotlin.coroutines.Continuation completion) {
        Object result = this.state.scrollableState.drag(androidx.compose.foundation.MutatePriority.UserInput, new ScrollDragBlock(this, (DragBlock) dragBlock, null), completion);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override // gesture.DragCallback
    public final void dragBy(float delta) {
        ScrollScope offsetDelta = this.scope;
        ScrollingLogic state = this.state;
        // toOffset turns the float delta into the packed long that dispatchScroll takes, which is
        // dispatched together with the current scope field.
        long offset = state.toOffset(delta);
        state.dispatchScroll(offsetDelta, offset, 1);
    }
}
