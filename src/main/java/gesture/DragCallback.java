/*
 * Receives each drag step as a single float delta.
 */
package gesture;

public interface DragCallback {

    void dragBy(float delta);
}
