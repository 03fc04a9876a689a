package gesture;

/**
 * Continuation frame that resumes animateSpring on state with this same frame.
 */
public final class SpringContinuation extends g4.c_2 {
    public int label;
    public Object result;
    public final FlingAnimator state;
    public FlingAnimator owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.state.animateSpring(this);
    }

    public SpringContinuation(FlingAnimator state, e4.e_2 completion) {
        super(completion);
        this.state = state;
    }
}
