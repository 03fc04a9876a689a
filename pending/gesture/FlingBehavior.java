package gesture;

/**
 * Runs a fling from a starting velocity inside a scroll scope.
 */
public interface FlingBehavior {

    Object performFling(ScrollScope scope, float velocity, e4.e_2 completion);
}
