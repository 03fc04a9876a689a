// Stands in for the pointer waits of Compose's gesture detectors, in compiled coroutine form: each
// suspends on awaitPointerEvent with its own frame and resumes from it.
package gesture;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerAwaits {
    private PointerAwaits() {
    }

    /** Waits until no pointer is down; returns Unit. */
    public static Object awaitRelease(AwaitPointerEventScope scope, Continuation completion) {
        DragContinuation f;
        if (completion instanceof DragContinuation && (((DragContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (DragContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new DragContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        // A first event is always awaited, on the Main pass, unlike Compose's awaitAllPointersUp,
        // which returns at once when nothing is pressed and waits on the Final pass.
        if (f.label == 0) {
            f.owner = scope;
        } else if (!anyPressed((PointerEvent) r)) {
            return kotlin.Unit.INSTANCE;
        }
        while (true) {
            f.label = 1;
            r = f.owner.awaitPointerEvent(PointerEventPass.Main, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
            if (!anyPressed((PointerEvent) r)) return kotlin.Unit.INSTANCE;
        }
    }

    /** Waits for a pointer to go down (not yet consumed when asked) on the pass; returns its change. */
    public static Object awaitPress(AwaitPointerEventScope scope, boolean requireUnconsumed, PointerEventPass pass, Continuation completion) {
        GestureContinuation f;
        if (completion instanceof GestureContinuation && (((GestureContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (GestureContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new GestureContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) {
            f.owner = scope;
            f.wasCanceled = requireUnconsumed;
            f.mutex = pass;
        }
        while (true) {
            if (f.label == 1) {
                // One fresh press is enough, unlike Compose's awaitFirstDown, which waits until
                // every change in the event is a fresh press and then returns the first.
                for (PointerInputChange change : ((PointerEvent) r).getChanges()) {
                    if (change.getPressed() && !change.getPreviousPressed() && !(f.wasCanceled && change.isConsumed())) return change;
                }
            }
            f.label = 1;
            r = f.owner.awaitPointerEvent(f.mutex, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
    }

    /** Waits for a pressed pointer to move on the pass; returns its change. */
    public static Object awaitMove(AwaitPointerEventScope scope, PointerEventPass pass, Continuation completion) {
        MutexContinuation f;
        if (completion instanceof MutexContinuation && (((MutexContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (MutexContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new MutexContinuation(completion);
        }
        Object r = f.result;
        ResultKt.throwOnFailure(r);
        if (f.label == 0) {
            f.owner = scope;
            f.mutex = pass;
        }
        while (true) {
            if (f.label == 1) {
                for (PointerInputChange change : ((PointerEvent) r).getChanges()) {
                    if (change.getPressed() && PointerMath.positionChange(change) != 0L) return change;
                }
            }
            f.label = 1;
            r = f.owner.awaitPointerEvent(f.mutex, f);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
    }

    static boolean anyPressed(PointerEvent event) {
        for (PointerInputChange change : event.getChanges()) {
            if (change.getPressed()) return true;
        }
        return false;
    }
}
