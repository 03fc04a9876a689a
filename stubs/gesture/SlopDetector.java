// Stands in for the touch-slop wait of Compose's drag detectors, in compiled coroutine form.
package gesture;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class SlopDetector {
    private SlopDetector() {
    }

    /**
     * Hands each move of the pressed pointer to the block, which tells (true) when the pointer has
     * passed the slop; returns that change, or null once no pointer is down.
     */
    public static Object awaitSlop(AwaitPointerEventScope scope, long pointerId, Function1 block, Continuation completion) {
        // Ignores pointerId: the block gets any pressed pointer. Compose follows only the pointer
        // with that id.
        ConvertContinuation f;
        if (completion instanceof ConvertContinuation && (((ConvertContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (ConvertContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new ConvertContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) {
            f.owner = scope;
            f.block = block;
        }
        while (true) {
            if (f.label == 1) {
                if (!PointerAwaits.anyPressed((PointerEvent) r)) return null;
                for (PointerInputChange change : ((PointerEvent) r).getChanges()) {
                    if (change.getPressed() && Boolean.TRUE.equals(f.block.invoke(change))) return change;
                }
            }
            f.label = 1;
            r = f.owner.awaitPointerEvent(PointerEventPass.Main, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
    }
}
