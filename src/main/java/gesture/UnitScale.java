/*
 * Density with a density of 1 and a font scale of 1, so dp and sp values convert to pixels
 * unchanged.
 */
package gesture;

public final class UnitScale implements androidx.compose.ui.unit.Density {

    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }
}
