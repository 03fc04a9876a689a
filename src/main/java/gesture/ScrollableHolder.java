/*
 * Wraps one DragGestureNode in a final field.
 */
package gesture;

public final class ScrollableHolder {
    public final DragGestureNode scrollable;

    public ScrollableHolder(DragGestureNode scrollable) {
        this.scrollable = scrollable;
    }
}
