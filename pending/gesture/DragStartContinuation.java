package gesture;

/**
 * Continuation frame for awaitDragStart. The sign bit of label marks a resume.
 */
public final class DragStartContinuation extends g4.c_2 {
    public int label;
    public Object result;
    public R0.b_2 owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DragEvent.awaitDragStart(null, this);
    }

    public DragStartContinuation(e4.e_2 completion) {
        super(completion);
    }
}
