// Stands in for the scroll scope that gesture.ScrollAnimator's animation drives (unpublished name):
// scrolls by a delta and returns the part consumed.
package a4;

public interface c_2 {
    float scrollBy(float delta);
}
