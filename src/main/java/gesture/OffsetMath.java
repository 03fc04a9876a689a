/*
 * Measures an offset and shrinks it by a distance, in one of three modes chosen by kind: along the
 * offset's own direction, along x only, or along y only.
 */
package gesture;

import androidx.compose.ui.geometry.OffsetKt;
import geometry.BoxedOffset;

public final class OffsetMath {
    // 0: along the offset's own direction, 1: horizontal component, 2 and above: vertical component
    public final int kind;

    public final float selectComponent(long offset) {
        switch (this.kind) {
            case 0:
                return BoxedOffset.distance(offset);
            case 1:
                return Math.abs(BoxedOffset.x(offset));
            default:
                return Math.abs(BoxedOffset.y(offset));
        }
    }

    /**
     * Subtracts delta in the measured direction, so the measure shrinks by delta. For example,
     * kind 1 with x = -5 and delta 2 gives -5 - (-1 × 2) = -3. A zero component has signum 0 and
     * stays put.
     */
    public final long offsetBy(float delta, long offset) {
        switch (this.kind) {
            case 0:
                float scale = BoxedOffset.distance(offset);
                return BoxedOffset.minus(offset, BoxedOffset.times(delta, OffsetKt.Offset(BoxedOffset.x(offset) / scale, BoxedOffset.y(offset) / scale)));
            case 1:
                return OffsetKt.Offset(BoxedOffset.x(offset) - (Math.signum(BoxedOffset.x(offset)) * delta), BoxedOffset.y(offset));
            default:
                return OffsetKt.Offset(BoxedOffset.x(offset), BoxedOffset.y(offset) - (Math.signum(BoxedOffset.y(offset)) * delta));
        }
    }

    public OffsetMath(int i) {
        this.kind = i;
    }
}
