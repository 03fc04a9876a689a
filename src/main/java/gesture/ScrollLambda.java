/*
 * Suspending three-argument lambda with variants selected by kind; each variant only checks for a
 * failed result and then finishes with Unit. Kinds 0 and 1 take a CoroutineScope first, and every
 * other kind takes a NestedScrollable. All kinds then take a BoxedOffset and a Continuation.
 * invoke builds a fresh instance of the same kind and runs it to completion at once.
 */
package gesture;

import geometry.BoxedOffset;

public final class ScrollLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Chosen at construction and copied unchanged into each instance that invoke creates; any
     * value other than 0 or 1 behaves like 2.
     */
    public final int kind;

    public ScrollLambda(int arity, kotlin.coroutines.Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0 -> {
                // Kinds 0 and 1 require a CoroutineScope first argument and a BoxedOffset second;
                // other types throw ClassCastException.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p1;
                long velocity = ((BoxedOffset) p2).packedValue;
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p3;
                // A new instance with arity 3 and the same kind runs the body, leaving this
                // instance untouched.
                ScrollLambda scrollLambda = new ScrollLambda(3, completion, 0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                scrollLambda.invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                kotlinx.coroutines.CoroutineScope scope2 = (kotlinx.coroutines.CoroutineScope) p1;
                long velocity2 = ((BoxedOffset) p2).packedValue;
                kotlin.coroutines.Continuation completion2 = (kotlin.coroutines.Continuation) p3;
                ScrollLambda scrollLambda2 = new ScrollLambda(3, completion2, 1);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                scrollLambda2.invokeSuspend(unit2);
                return unit2;
            }
            default -> {
                // Any kind other than 0 or 1 lands here and needs a NestedScrollable first
                // argument, otherwise a ClassCastException is thrown.
                NestedScrollable nestedScrollable = (NestedScrollable) p1;
                long velocity3 = ((BoxedOffset) p2).packedValue;
                kotlin.coroutines.Continuation completion3 = (kotlin.coroutines.Continuation) p3;
                ScrollLambda scrollLambda3 = new ScrollLambda(3, completion3, 2);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                scrollLambda3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    /**
     * No branch suspends, so the body never returns COROUTINE_SUSPENDED.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended1 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Through invoke the result is Unit and this check passes; a failure Result handed
                // in directly is rethrown here.
                kotlin.ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                return unit;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
