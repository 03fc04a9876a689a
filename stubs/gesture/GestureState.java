package gesture;

/** Stands in for the scrollable node's gesture state; a node starts (and restarts) at INITIAL. */
public enum GestureState {
    INITIAL
}
