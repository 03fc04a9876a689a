// Stands in for Compose's Scrollable.kt file facade: the modifier local telling a scrollable container
// is around (false unless provided), and awaitScrollEvent.
package gesture;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScrollableKt {
    public static final ProvidableModifierLocal<Boolean> ModifierLocalScrollableContainer = ModifierLocalKt.modifierLocalOf(() -> Boolean.FALSE);

    private ScrollableKt() {
    }

    /** Waits for the next scroll (mouse wheel) event, in compiled coroutine form. */
    public static Object awaitScrollEvent(AwaitPointerEventScope scope, Continuation completion) {
        FlingContinuation f;
        if (completion instanceof FlingContinuation && (((FlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (FlingContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FlingContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) f.owner = scope;
        while (true) {
            if (f.label == 1 && PointerMath.isScroll((PointerEvent) r)) return r;
            f.label = 1;
            r = f.owner.awaitPointerEvent(PointerEventPass.Main, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
    }
}
