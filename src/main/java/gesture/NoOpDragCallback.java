/*
 * DragCallback that discards every delta; dragBy does nothing.
 */
package gesture;

public final class NoOpDragCallback implements DragCallback {

    @Override
    public final void dragBy(float delta) {
    }
}
