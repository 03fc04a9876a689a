package gesture;

/**
 * Shared defaults, created once when the class loads.
 */
public final class GestureDefaults {
    public static final GestureDefaults INSTANCE = new GestureDefaults();
    public static final S.Y_2 DEFAULT_SPRING = S.e_2.u(0.0F, null, 7);
    public static final io.netty.channel.p0_2 DEFAULT_CONFIG = new io.netty.channel.p0_2(17, (byte) 0);
}
