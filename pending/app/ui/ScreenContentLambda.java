package app.ui;

import app.mesh.ui.ConnectionSettingsKt;

public final class ScreenContentLambda implements n4.n_2 {
    public final String tag;
    public final int changed;

    public ScreenContentLambda(String str, int i) {
        this.tag = str;
        this.changed = i;
    }

    /**
     * Recomposition entry point; forcing bit 1 of the changed flags marks the call as forced, so
     * ConnectionSettings re-runs with the same tag.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        q0.m_2 composer = (q0.m_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = q0.q_2.U(this.changed | 1);
        ConnectionSettingsKt.ConnectionSettings(this.tag, composer, iUpdateChangedFlags);
        return a4.y_2.a;
    }
}
