// Stands in for the coroutine body of Compose's CoroutineDragHandler.drag: runs the drag block on the
// handler's callback.
package gesture;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DragHandlerBlock extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final CoroutineDragHandler owner;
    private final DragBlock block;
    private int label;

    public DragHandlerBlock(CoroutineDragHandler owner, DragBlock block, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.block = block;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DragHandlerBlock(owner, block, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DragHandlerBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (block.invoke(owner.callback, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return kotlin.Unit.INSTANCE;
    }
}
