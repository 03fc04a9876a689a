package gesture;

public final class OffsetMath {
    // 0: along the offset's own direction, 1: horizontal component, 2 and above: vertical component
    public final int kind;

    /**
     * Kind 0 returns the value as is. The other kinds return an absolute value, so they are never
     * negative.
     */
    public final float selectComponent(long offset) {
        switch (this.kind) {
            case 0:
                return H0.c_2.c(offset);
            case 1:
                return Math.abs(H0.c_2.d(offset));
            default:
                return Math.abs(H0.c_2.e(offset));
        }
    }

    public final long offsetBy(float delta, long offset) {
        switch (this.kind) {
            case 0:
                // Kind 0 divides both components by this value to get the direction it scales by
                // delta.
                float scale = H0.c_2.c(offset);
                return H0.c_2.f(offset, H0.c_2.h(delta, J2.J0_2.a(H0.c_2.d(offset) / scale, H0.c_2.e(offset) / scale)));
            case 1:
                // Moves one axis toward zero by delta using that axis's sign. For example, x = -5
                // and delta 2 gives -5 - (-1 * 2) = -3. A zero component stays zero.
                return J2.J0_2.a(H0.c_2.d(offset) - (Math.signum(H0.c_2.d(offset)) * delta), H0.c_2.e(offset));
            default:
                return J2.J0_2.a(H0.c_2.d(offset), H0.c_2.e(offset) - (Math.signum(H0.c_2.e(offset)) * delta));
        }
    }

    public OffsetMath(int i) {
        this.kind = i;
    }
}
