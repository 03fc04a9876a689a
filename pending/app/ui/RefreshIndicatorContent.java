package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;

import app.theme.ColorTokens;

public final class RefreshIndicatorContent implements n4.n_2 {
    public final q0.V_2 loadingState;

    public RefreshIndicatorContent(q0.V_2 uiState) {
        this.loadingState = uiState;
    }

    /**
     * Shows a 16dp spinner while loading is true, otherwise an 18dp refresh icon.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.n_2 modifierBase = C0.n_2.b;
        q0.m_2 composer = (q0.m_2) obj;
        // Skips drawing when the changed flags allow the composer to skip.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !((q0.p_2) composer).B()) {
            q0.p_2 composerImpl = (q0.p_2) composer;
            if (((Boolean) this.loadingState.getValue()).booleanValue()) {
                // Each branch opens its own replaceable group with a distinct key and closes it
                // with t(false), so swapping the spinner for the icon does not mix their slot
                // state.
                composerImpl.U(647978207);
                long progressColor = ColorTokens.ICON_COLOR;
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(androidx.compose.foundation.layout.d_2.l(modifierBase, 16), progressColor, 2, 0L, 0, composerImpl, 438, 24);
                composerImpl.t(false);
            } else {
                composerImpl.U(648263469);
                M0.e_2 images = RefreshKt.getRefresh(Icons.INSTANCE.getDefault());
                long iconColor = ColorTokens.ACCENT_COLOR;
                IconKt.Icon_ww6aTOc(images, "Aktualisieren", androidx.compose.foundation.layout.d_2.l(modifierBase, 18), iconColor, composerImpl, 3504, 0);
                composerImpl.t(false);
            }
        } else {
            ((q0.p_2) composer).P();
        }
        return a4.y_2.a;
    }
}
