package gesture;

/**
 * Continuation frame for awaitPress. It keeps the cancel flag and mutex across suspension.
 */
public final class GestureContinuation extends g4.c_2 {
    public int label;
    public boolean wasCanceled;
    public Object result;
    public R0.k_2 mutex;
    public R0.b_2 owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PointerAwaits.awaitPress(null, false, null, this);
    }

    public GestureContinuation(e4.e_2 completion) {
        super(completion);
    }
}
