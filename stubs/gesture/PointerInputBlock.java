// Stands in for Compose's scrollable node pointer-input body: waits for each mouse-wheel scroll event
// and dispatches its delta through the node's scroll logic (one ScrollBlockLambda per event).
package gesture;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PointerInputBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final ScrollableNode node;
    private PointerInputScope scope;
    private PointerEvent event;
    private int label;

    public PointerInputBlock(ScrollableNode node, Continuation completion) {
        super(2, completion);
        this.node = node;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        PointerInputBlock created = new PointerInputBlock(node, completion);
        created.scope = (PointerInputScope) value;
        return created;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PointerInputBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        while (true) {
            if (label == 0) {
                label = 1;
                Function2<Object, Object, Object> awaitScroll = (s, c) -> ScrollableKt.awaitScrollEvent((AwaitPointerEventScope) s, (Continuation) c);
                result = scope.awaitPointerEventScope(awaitScroll, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
            }
            if (label == 1) {
                event = (PointerEvent) result;
                label = 2;
                ScrollingLogic logic = node.scrollState;
                result = logic.scrollableState.drag(MutatePriority.UserInput, new ScrollBlockLambda(logic, PointerMath.scrollDelta(event), null), this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
            }
            for (PointerInputChange change : event.getChanges()) change.consume();
            label = 0;
        }
    }
}
