/*
 * Two-argument suspend block holding a ScrollingLogic and a packed offset; run with a ScrollScope,
 * it hands that offset to dispatchScroll without suspending. create clones owner and delta into a
 * new instance that remembers the scope, and invoke goes through create, then invokeSuspend, and
 * returns Unit.
 */
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;

public final class ScrollStepSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScrollingLogic owner;
    public final long delta;
    public Object value;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ScrollStepSuspend scrollStepSuspend = new ScrollStepSuspend(owner, delta, completion);
        scrollStepSuspend.value = value;
        return scrollStepSuspend;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ScrollStepSuspend continuation = (ScrollStepSuspend) create((ScrollScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The scope comes from value, which only create fills in, so the body expects to run on an
        // instance made through create.
        ScrollScope scope = (ScrollScope) this.value;
        long delta = this.delta;
        this.owner.dispatchScroll(scope, delta, 4);
        return kotlin.Unit.INSTANCE;
    }

    public ScrollStepSuspend(ScrollingLogic owner, long delta, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.delta = delta;
    }
}
