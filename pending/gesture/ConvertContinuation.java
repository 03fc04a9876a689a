package gesture;

/**
 * Continuation frame for awaitSlop. The sign bit of label marks a resume.
 */
public final class ConvertContinuation extends g4.c_2 {
    public n4.k_2 block;
    public int label;
    public Object result;
    public R0.b_2 owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SlopDetector.awaitSlop(null, 0L, null, this);
    }

    public ConvertContinuation(e4.e_2 completion) {
        super(completion);
    }
}
