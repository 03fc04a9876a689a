/*
 * Shared defaults: a singleton INSTANCE, a DEFAULT_CONFIG wrapper, and a no-bounce,
 * medium-stiffness spring spec that uses the default visibility threshold.
 */
package gesture;

public final class GestureDefaults {
    public static final GestureDefaults INSTANCE = new GestureDefaults();
    public static final androidx.compose.animation.core.SpringSpec DEFAULT_SPRING = androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMedium, null);
    public static final app.camera.MultiRoleWrapper DEFAULT_CONFIG = new app.camera.MultiRoleWrapper(17);
}
