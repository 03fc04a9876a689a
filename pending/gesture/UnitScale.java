package gesture;

/**
 * Both factors are fixed at 1.0, so values pass through unscaled.
 */
public final class UnitScale implements q1.b_2 {

    @Override
    public final float a() {
        return 1.0f;
    }

    @Override
    public final float h() {
        return 1.0f;
    }
}
