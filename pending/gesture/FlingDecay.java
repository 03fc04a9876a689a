package gesture;

/**
 * Decay rule plus spring. DEFAULTS points at the shared defaults.
 */
public interface FlingDecay {
    public static final GestureDefaults DEFAULTS = GestureDefaults.INSTANCE;

    float decay(float position, float length, float bound);

    S.k_2 getSpring();
}
