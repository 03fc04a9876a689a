package gesture;

import J2.D6;

public final class EnabledModifier extends C0.p_2 implements V0.e_2 {
    public boolean enabled;
    public final V0.i enabledState;

    @Override
    public final D6 f() {
        // When disabled, V0.b_2.a is supplied in place of this node's own state.
        return this.enabled ? this.enabledState : V0.b_2.a;
    }

    public EnabledModifier(boolean initial) {
        this.enabled = initial;
        V0.h_2 scopeReference = androidx.compose.foundation.gestures.a_2.c;
        Boolean defaultValue = Boolean.TRUE;
        V0.i state = new V0.i(scopeReference);
        // The stored value starts true, whatever flag was passed in.
        state.b.setValue(defaultValue);
        this.enabledState = state;
    }
}
