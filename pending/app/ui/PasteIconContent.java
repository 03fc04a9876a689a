package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentPasteKt;
import androidx.compose.material3.IconKt;

import app.theme.ColorTokens;

public final class PasteIconContent implements n4.n_2 {
    public static final PasteIconContent INSTANCE = new PasteIconContent();

    /**
     * Draws the paste icon unless the changed flags allow the composer to skip.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        q0.m_2 composer = (q0.m_2) obj;
        // Skips drawing when the changed flags allow the composer to skip.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !((q0.p_2) composer).B()) {
            IconKt.Icon_ww6aTOc(ContentPasteKt.getContentPaste(Icons.INSTANCE.getDefault()), "Paste", null, ColorTokens.ICON_COLOR, composer, 3120, 4);
        } else {
            ((q0.p_2) composer).P();
        }
        return a4.y_2.a;
    }
}
