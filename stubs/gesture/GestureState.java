// Stands in for Compose's scrollable node gesture state; a node starts (and restarts) at INITIAL.
package gesture;

public enum GestureState {
    INITIAL
}
