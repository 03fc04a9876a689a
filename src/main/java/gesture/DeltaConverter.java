package gesture;

import androidx.compose.foundation.gestures.ScrollScope;

public final class DeltaConverter implements ScrollScope {
    public final kotlin.jvm.functions.Function1 block;
    public final ScrollingLogic state;

    /**
     * Turns the scalar delta into an offset and runs the block on it. Only the result's component
     * on the state's orientation axis is returned.
     */
    @Override
    public final float scrollBy(float current) {
        ScrollingLogic state = this.state;
        long packed = state.toOffset(current);
        H0.c_2 input = new H0.c_2(packed);
        long result = ((H0.c_2) block.invoke(input)).a;
        return (state.orientation == Orientation.Horizontal) ? H0.c_2.d(result) : H0.c_2.e(result);
    }

    public DeltaConverter(ScrollingLogic state, kotlin.jvm.functions.Function1 function) {
        this.state = state;
        this.block = function;
    }
}
