package gesture;

/**
 * Continuation frame for suspending calls on the owner.
 */
public final class FlingContinuation extends g4.c_2 {
    public int label;
    public Object result;
    public R0.b_2 owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label tells the resumed call that this frame is being re-entered.
        this.label |= 0x80000000;
        return androidx.compose.foundation.gestures.a_2.a(null, this);
    }

    public FlingContinuation(e4.e_2 completion) {
        super(completion);
    }
}
