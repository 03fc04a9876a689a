// Stands in for Compose's animated scroll: animates from 0 to the target the block gives with the
// real Compose animate, in compiled coroutine form, handing each frame's change to the scope.
package gesture;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class ScrollAnimator {
    public final AnimationSpec spec;

    public ScrollAnimator(AnimationSpec spec) {
        this.spec = spec;
    }

    public Object animate(ScrollScope scope, Function0 block, Continuation completion) {
        AnimateContinuation f;
        if (completion instanceof AnimateContinuation && (((AnimateContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (AnimateContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new AnimateContinuation(this, completion);
        }
        ResultKt.throwOnFailure(f.result);
        if (f.label == 0) {
            final AnimateContinuation frame = f;
            f.scope = scope;
            f.block = block;
            f.owner = this;
            f.lastValue = 0f;
            f.label = 1;
            Object r = SuspendAnimationKt.animate(0f, (Float) block.invoke(), 0f, spec, (value, velocity) -> {
                frame.scope.scrollBy(value - frame.lastValue);
                frame.lastValue = value;
                return kotlin.Unit.INSTANCE;
            }, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
        return kotlin.Unit.INSTANCE;
    }
}
