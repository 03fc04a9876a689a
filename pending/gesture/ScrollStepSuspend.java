package gesture;

import J2.C7;

/**
 * Suspend block that dispatches one stored delta through the owner's scroll logic in the given
 * scope.
 */
public final class ScrollStepSuspend extends g4.i implements n4.n_2 {
    public final ScrollingLogic owner;
    public final long delta;
    public Object value;

    @Override
    public final e4.e_2 create(Object value, e4.e_2 completion) {
        ScrollStepSuspend scrollStepSuspend = new ScrollStepSuspend(owner, delta, completion);
        // The scope arrives as the receiver value and is read back in invokeSuspend.
        scrollStepSuspend.value = value;
        return scrollStepSuspend;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs straight through without suspending and always returns Unit.
        ScrollStepSuspend continuation = (ScrollStepSuspend) create((ScrollScope) p1, (e4.e_2) p2);
        a4.y_2 unit = a4.y_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f4.a_2 suspended = f4.a_2.COROUTINE_SUSPENDED;
        C7.b(result);
        ScrollScope scope = (ScrollScope) this.value;
        long delta = this.delta;
        // The delta and mode 4 are passed to dispatchScroll unchanged.
        this.owner.dispatchScroll(scope, delta, 4);
        return a4.y_2.a;
    }

    public ScrollStepSuspend(ScrollingLogic owner, long delta, e4.e_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.delta = delta;
    }
}
