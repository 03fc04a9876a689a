/*
 * ScrollScope whose scrollBy routes a float delta through an offset function. The delta becomes an
 * offset, the function returns an offset, and the component matching the state's orientation (x
 * for Horizontal, y otherwise) is returned as the float result.
 */
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;
import geometry.BoxedOffset;

public final class DeltaConverter implements ScrollScope {
    public final kotlin.jvm.functions.Function1 block;
    public final ScrollingLogic state;

    @Override
    public final float scrollBy(float current) {
        ScrollingLogic state = this.state;
        long packed = state.toOffset(current);
        BoxedOffset input = new BoxedOffset(packed);
        long result = ((BoxedOffset) block.invoke(input)).packedValue;
        return (state.orientation == Orientation.Horizontal) ? BoxedOffset.x(result) : BoxedOffset.y(result);
    }

    public DeltaConverter(ScrollingLogic state, kotlin.jvm.functions.Function1 function) {
        this.state = state;
        this.block = function;
    }
}
