// Stands in for Compose's drag gesture node: reports drag start, stop and cancel as drag
// interactions and runs the start and stop callbacks (no-ops by default: ScrollLambda kinds 0
// and 1), in compiled coroutine form.
package gesture;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import geometry.BoxedOffset;

public final class DragGestureNode {
    public final MutableInteractionSource interactionSource;
    public Function3 onDragStarted = new ScrollLambda(3, null, 0);
    public Function3 onDragStopped = new ScrollLambda(3, null, 1);
    public DragInteraction.Start dragInteraction;

    public DragGestureNode(MutableInteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    public static Object processDragStart(DragGestureNode node, kotlinx.coroutines.CoroutineScope scope, PackedOffset event, Continuation completion) {
        ScrollDeltaContinuation f;
        if (completion instanceof ScrollDeltaContinuation && (((ScrollDeltaContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (ScrollDeltaContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new ScrollDeltaContinuation(node, completion);
        }
        ResultKt.throwOnFailure(f.result);
        switch (f.label) {
            case 0:
                f.owner = node;
                f.scope = scope;
                f.velocity = event;
                // An interaction left from an earlier drag is not cancelled here, unlike Compose,
                // which emits a Cancel for it before the new Start.
                f.mutex = new DragInteraction.Start();
                f.label = 1;
                if (node.interactionSource != null && node.interactionSource.emit(f.mutex, f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                f.owner.dragInteraction = f.mutex;
                f.label = 2;
                if (f.owner.onDragStarted.invoke(f.scope, new BoxedOffset(f.velocity.packedValue), f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    public static Object processDragStop(DragGestureNode node, kotlinx.coroutines.CoroutineScope scope, PackedSize event, Continuation completion) {
        FlingVelocityContinuation f;
        if (completion instanceof FlingVelocityContinuation && (((FlingVelocityContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (FlingVelocityContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FlingVelocityContinuation(node, completion);
        }
        ResultKt.throwOnFailure(f.result);
        switch (f.label) {
            case 0:
                f.owner = node;
                f.scope = scope;
                f.velocity = event;
                f.label = 1;
                if (node.dragInteraction != null && node.interactionSource != null
                        && node.interactionSource.emit(new DragInteraction.Stop(node.dragInteraction), f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                f.owner.dragInteraction = null;
                f.label = 2;
                if (f.owner.onDragStopped.invoke(f.scope, new BoxedOffset(f.velocity.packedValue), f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    public static Object processDragCancel(DragGestureNode node, kotlinx.coroutines.CoroutineScope scope, Continuation completion) {
        ScrollScopeContinuation f;
        if (completion instanceof ScrollScopeContinuation && (((ScrollScopeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            f = (ScrollScopeContinuation) completion;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new ScrollScopeContinuation(node, completion);
        }
        ResultKt.throwOnFailure(f.result);
        if (f.label == 0) {
            f.owner = node;
            f.scope = scope;
            f.label = 1;
            if (node.dragInteraction != null && node.interactionSource != null
                    && node.interactionSource.emit(new DragInteraction.Cancel(node.dragInteraction), f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        f.owner.dragInteraction = null;
        return kotlin.Unit.INSTANCE;
    }
}
