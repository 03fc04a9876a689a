// Stands in for the scrollable node's gesture state; a node starts (and restarts) at INITIAL.
package gesture;

public enum GestureState {
    INITIAL
}
