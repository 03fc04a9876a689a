package gesture;

/**
 * Continuation frame for animate on state. It keeps the last value, the scope and the block across
 * suspension.
 */
public final class AnimateContinuation extends g4.c_2 {
    public a4.c_2 scope;
    public int label;
    public Object result;
    public ScrollAnimator owner;
    public float lastValue;
    public final ScrollAnimator state;
    public n4.a_2 block;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.state.animate(null, null, this);
    }

    public AnimateContinuation(ScrollAnimator state, e4.e_2 completion) {
        super(completion);
        this.state = state;
    }
}
