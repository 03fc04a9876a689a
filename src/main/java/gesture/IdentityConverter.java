/*
 * ScrollScope whose scrollBy reports the whole delta as consumed, unchanged.
 */
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;

public final class IdentityConverter implements ScrollScope {

    @Override
    public final float scrollBy(float current) {
        return current;
    }
}
