/*
 * Suspended state for PointerAwaits.awaitPress, with slots for a canceled flag, a PointerEventPass
 * and the pointer scope. Resuming records the result, sets label's sign bit and re-enters
 * awaitPress with itself.
 */
package gesture;

public final class GestureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public boolean wasCanceled;
    public Object result;
    public androidx.compose.ui.input.pointer.PointerEventPass mutex;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PointerAwaits.awaitPress(null, false, null, this);
    }

    public GestureContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
