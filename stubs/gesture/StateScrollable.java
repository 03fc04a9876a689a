// Stands in for the scroll state the gesture code drives: hands on to a real Compose ScrollableState.
package gesture;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateScrollable implements Scrollable {
    public final ScrollableState state;

    public StateScrollable(ScrollableState state) {
        this.state = state;
    }

    @Override
    public boolean isScrollInProgress() {
        return state.isScrollInProgress();
    }

    @Override
    public Object drag(MutatePriority scrollPriority, Function2 block, Continuation completion) {
        return state.scroll(scrollPriority, block, completion);
    }

    @Override
    public float dispatchRawDelta(float delta) {
        return state.dispatchRawDelta(delta);
    }

    @Override
    public boolean canScrollForward() {
        return state.getCanScrollForward();
    }

    @Override
    public boolean canScrollBackward() {
        return state.getCanScrollBackward();
    }
}
