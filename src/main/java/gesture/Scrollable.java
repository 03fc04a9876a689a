/*
 * Contract for an object that reports whether a scroll is running, runs drag blocks by priority
 * and applies raw deltas. By default it reports that it can scroll both ways.
 */
package gesture;

public interface Scrollable {

    boolean isScrollInProgress();

    Object drag(androidx.compose.foundation.MutatePriority scrollPriority, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation completion);

    float dispatchRawDelta(float delta);

    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }
}
