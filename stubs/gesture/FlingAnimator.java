// Stands in for the fling animations of Compose's scrolling: a decay from the start velocity, or a
// spring to the target, run on a real Animatable in compiled coroutine form; each returns the
// animation's result.
package gesture;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlingAnimator {
    public final Animatable animatable;
    public final float velocity;
    public final DecayAnimationSpec decay;
    public final float target;
    public final AnimationSpec spring;

    public FlingAnimator(Animatable animatable, float velocity, DecayAnimationSpec decay, float target, AnimationSpec spring) {
        this.animatable = animatable;
        this.velocity = velocity;
        this.decay = decay;
        this.target = target;
        this.spring = spring;
    }

    public Object animateFling(Continuation completion) {
        FlingAnimationContinuation f;
        if (completion instanceof FlingAnimationContinuation && (((FlingAnimationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (FlingAnimationContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FlingAnimationContinuation(this, completion);
        }
        ResultKt.throwOnFailure(f.result);
        if (f.label == 1) return f.result;
        f.owner = this;
        f.label = 1;
        // With no per-frame block nothing scrolls as frames run, unlike Compose's default fling,
        // which scrolls by each frame's change and returns the velocity left.
        return animatable.animateDecay(velocity, decay, null, f);
    }

    public Object animateSpring(Continuation completion) {
        SpringContinuation f;
        if (completion instanceof SpringContinuation && (((SpringContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (SpringContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new SpringContinuation(this, completion);
        }
        ResultKt.throwOnFailure(f.result);
        if (f.label == 1) return f.result;
        f.owner = this;
        f.label = 1;
        return animatable.animateTo(target, spring, velocity, null, f);
    }
}
