/*
 * A composable content lambda that draws the default paste icon in the shared icon color, with
 * "Paste" as its content description. Only the composer argument and the changed flags are read.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentPasteKt;
import material3.IconKt;

import app.theme.ColorTokens;

public final class PasteIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless, so one shared instance serves every use.
     */
    public static final PasteIconContent INSTANCE = new PasteIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skips drawing when the changed flags allow the composer to skip.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            // The description string is what accessibility services read, and the modifier slot is
            // passed as null.
            IconKt.Icon_ww6aTOc(ContentPasteKt.getContentPaste(Icons.INSTANCE.getDefault()), "Paste", null, ColorTokens.ICON_COLOR, composer, 3120, 4);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
