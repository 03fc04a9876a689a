/*
 * Restart lambda that composes the connection settings screen again with the stored tag and stored
 * changed flags.
 */
package app.ui;

import app.mesh.ui.ConnectionSettingsKt;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String tag;
    public final int changed;

    public ScreenContentLambda(String str, int i) {
        this.tag = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags, with bit 1 set, are passed through updateChangedFlags, and the
        // incoming flags are not used.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConnectionSettingsKt.ConnectionSettings(this.tag, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
