package gesture;

import J2.C7;

/**
 * One class serves three suspend lambdas, chosen by kind. Each ignores its arguments and completes
 * with Unit.
 */
public final class ScrollLambda extends g4.i implements n4.o_2 {
    public final int kind;

    public ScrollLambda(int arity, e4.e_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * Builds a fresh instance with the same kind and runs it directly. The instance never
     * suspends, so Unit is returned at once.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0 -> {
                // Kinds 0 and 1 require a CoroutineScope first argument and an H0.c_2 second;
                // other types throw ClassCastException.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p1;
                long velocity = ((H0.c_2) p2).a;
                e4.e_2 completion = (e4.e_2) p3;
                ScrollLambda scrollLambda = new ScrollLambda(3, completion, 0);
                a4.y_2 unit = a4.y_2.a;
                scrollLambda.invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                kotlinx.coroutines.CoroutineScope scope2 = (kotlinx.coroutines.CoroutineScope) p1;
                long velocity2 = ((H0.c_2) p2).a;
                e4.e_2 completion2 = (e4.e_2) p3;
                ScrollLambda scrollLambda2 = new ScrollLambda(3, completion2, 1);
                a4.y_2 unit2 = a4.y_2.a;
                scrollLambda2.invokeSuspend(unit2);
                return unit2;
            }
            default -> {
                // Kind 2 and above require a NestedScrollable first argument instead.
                NestedScrollable nestedScrollable = (NestedScrollable) p1;
                long velocity3 = ((H0.c_2) p2).a;
                e4.e_2 completion3 = (e4.e_2) p3;
                ScrollLambda scrollLambda3 = new ScrollLambda(3, completion3, 2);
                a4.y_2 unit3 = a4.y_2.a;
                scrollLambda3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    /**
     * All branches act the same. Kind only decides which casts invoke applies.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a4.y_2 unit = a4.y_2.a;
        switch (this.kind) {
            case 0:
                f4.a_2 suspended1 = f4.a_2.COROUTINE_SUSPENDED;
                C7.b(result);
                return unit;
            case 1:
                f4.a_2 suspended2 = f4.a_2.COROUTINE_SUSPENDED;
                C7.b(result);
                return unit;
            default:
                f4.a_2 suspended3 = f4.a_2.COROUTINE_SUSPENDED;
                C7.b(result);
                return unit;
        }
    }
}
