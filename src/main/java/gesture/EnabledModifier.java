/*
 * Modifier node that provides ModifierLocalScrollableContainer as TRUE to the nodes below it while
 * enabled, and provides no modifier locals at all while disabled.
 */
package gesture;

public final class EnabledModifier extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.modifier.ModifierLocalModifierNode {
    public boolean enabled;
    public final androidx.compose.ui.modifier.SingleLocalMap enabledState;

    @Override
    public final androidx.compose.ui.modifier.ModifierLocalMap getProvidedValues() {
        // When disabled, androidx.compose.ui.modifier.EmptyMap.INSTANCE is supplied in place of this node's own state.
        return this.enabled ? this.enabledState : androidx.compose.ui.modifier.EmptyMap.INSTANCE;
    }

    public EnabledModifier(boolean initial) {
        this.enabled = initial;
        androidx.compose.ui.modifier.ProvidableModifierLocal scopeReference = ScrollableKt.ModifierLocalScrollableContainer;
        Boolean defaultValue = Boolean.TRUE;
        androidx.compose.ui.modifier.SingleLocalMap state = new androidx.compose.ui.modifier.SingleLocalMap(scopeReference);
        // The map is filled once with TRUE here. Flipping enabled later only changes which map
        // getProvidedValues returns, never this value.
        state.forceValue$ui_release(defaultValue);
        this.enabledState = state;
    }
}
