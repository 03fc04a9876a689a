package gesture;

/**
 * Scroll state. Both direction checks default to true.
 */
public interface Scrollable {

    boolean isScrollInProgress();

    Object drag(T.j0_2 scrollPriority, n4.n_2 block, e4.e_2 completion);

    float dispatchRawDelta(float delta);

    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }
}
