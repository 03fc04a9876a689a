package gesture;

/**
 * Marker for nested scrolling. It adds nothing to androidx.compose.ui.unit.Density.
 */
public interface NestedScrollable extends androidx.compose.ui.unit.Density {
}
