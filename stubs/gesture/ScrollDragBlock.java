// Stands in for the coroutine body Compose's DefaultDragHandler hands to the scroll state: keeps the
// scroll scope on the handler, then runs the drag block with the handler as its callback.
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScrollDragBlock extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final DefaultDragHandler owner;
    private final DragBlock block;
    private Object scope;
    private int label;

    public ScrollDragBlock(DefaultDragHandler owner, DragBlock block, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.block = block;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ScrollDragBlock created = new ScrollDragBlock(owner, block, completion);
        created.scope = value;
        return created;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ScrollDragBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            owner.scope = (ScrollScope) scope;
            if (block.invoke(owner, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return kotlin.Unit.INSTANCE;
    }
}
