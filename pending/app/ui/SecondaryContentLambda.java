package app.ui;

import app.mesh.ui.MainScreenKt;

public final class SecondaryContentLambda implements n4.n_2 {
    public final int layoutDirection;
    public final int changed;

    public SecondaryContentLambda(int i, int i2) {
        this.layoutDirection = i;
        this.changed = i2;
    }

    /**
     * Recomposition entry point that re-invokes MainScreen with bit 1 forced into the changed
     * flags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        q0.m_2 composer = (q0.m_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = q0.q_2.U(this.changed | 1);
        MainScreenKt.MainScreen(this.layoutDirection, composer, iUpdateChangedFlags);
        return a4.y_2.a;
    }
}
