/*
 * Decay calculation over three floats plus a spring spec; DEFAULTS points at GestureDefaults.
 */
package gesture;

public interface FlingDecay {
    public static final GestureDefaults DEFAULTS = GestureDefaults.INSTANCE;

    float decay(float position, float length, float bound);

    androidx.compose.animation.core.AnimationSpec getSpring();
}
