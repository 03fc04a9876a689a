/*
 * Suspended state for SlopDetector.awaitSlop, with slots for a block and a pointer scope. Resuming
 * records the result, sets label's sign bit and re-enters awaitSlop, passing only itself.
 */
package gesture;

public final class ConvertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function1 block;
    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SlopDetector.awaitSlop(null, 0L, null, this);
    }

    public ConvertContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
