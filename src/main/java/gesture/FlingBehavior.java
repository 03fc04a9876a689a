/*
 * Suspending fling from an initial velocity, scrolling through the given ScrollScope.
 */
package gesture;

import androidx.compose.foundation.gestures.ScrollScope;

public interface FlingBehavior {

    Object performFling(ScrollScope scope, float velocity, kotlin.coroutines.Continuation completion);
}
