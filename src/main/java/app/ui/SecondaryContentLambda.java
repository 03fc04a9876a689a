/*
 * Restart lambda that composes the main screen again with the stored kind and stored changed
 * flags.
 */
package app.ui;

import app.mesh.ui.MainScreenKt;

public final class SecondaryContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final int changed;

    public SecondaryContentLambda(int kind, int changed) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Uses the stored flags with bit 1 set, passed through updateChangedFlags, instead of the
        // incoming flags.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MainScreenKt.MainScreen(this.kind, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
