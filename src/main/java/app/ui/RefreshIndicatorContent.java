/*
 * Composable content that shows a small circular progress spinner while the loading state is true,
 * and a refresh icon otherwise. The state is read during composition, so a change to it makes
 * Compose redraw this content. Each branch runs in its own replaceable group with a distinct key,
 * so switching branches replaces the previous content rather than reusing its slots.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import material3.IconKt;
import material3.ProgressIndicatorKt;

import app.theme.ColorTokens;
import layout.SizeModifiers;

public final class RefreshIndicatorContent implements kotlin.jvm.functions.Function2 {
    /**
     * Must hold a non-null Boolean, because the read below casts and unboxes it.
     */
    public final androidx.compose.runtime.MutableState loadingState;

    public RefreshIndicatorContent(androidx.compose.runtime.MutableState uiState) {
        this.loadingState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.Modifier modifierBase = androidx.compose.ui.Modifier.Companion;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips drawing when the changed flags allow the composer to skip.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            // Reading the state here subscribes this content to it.
            if (((Boolean) this.loadingState.getValue()).booleanValue()) {
                // Group keys differ between the two branches so Compose keeps them apart.
                composerImpl.startReplaceableGroup(647978207);
                long progressColor = ColorTokens.ICON_COLOR;
                // A spinner of size 16 with stroke width 2, tinted with the icon color.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeModifiers.size(modifierBase, 16), progressColor, 2, 0L, 0, composerImpl, 438, 24);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(648263469);
                androidx.compose.ui.graphics.vector.ImageVector images = RefreshKt.getRefresh(Icons.INSTANCE.getDefault());
                long iconColor = ColorTokens.ACCENT_COLOR;
                // A slightly larger icon of size 18 in the accent color, carrying an accessibility
                // description.
                IconKt.Icon_ww6aTOc(images, "Aktualisieren", SizeModifiers.size(modifierBase, 18), iconColor, composerImpl, 3504, 0);
                composerImpl.endReplaceableGroup();
            }
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
