package gesture;

/**
 * Marker for nested scrolling. It adds nothing to q1.b_2.
 */
public interface NestedScrollable extends q1.b_2 {
}
