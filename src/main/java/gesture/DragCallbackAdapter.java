/*
 * DragCallback that hands each delta, boxed as a Float, to the owning CoroutineDragHandler's
 * onDelta function.
 */
package gesture;

public final class DragCallbackAdapter implements DragCallback {
    public final CoroutineDragHandler owner;

    @Override
    public final void dragBy(float delta) {
        this.owner.block.invoke(delta);
    }

    public DragCallbackAdapter(CoroutineDragHandler owner) {
        this.owner = owner;
    }
}
