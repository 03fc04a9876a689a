// Stands in for Compose's Scrollable.kt file facade under its R8 name: c, the modifier local telling a
// scrollable container is around (false unless provided); a, awaitScrollEvent.
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import gesture.FlingContinuation;
import gesture.PointerMath;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class a_2 {
    public static final ProvidableModifierLocal<Boolean> c = ModifierLocalKt.modifierLocalOf(() -> Boolean.FALSE);

    private a_2() {
    }

    /** Waits for the next scroll (mouse wheel) event, in compiled coroutine form. */
    public static Object a(AwaitPointerEventScope scope, Continuation completion) {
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
