// Stands in for the Compose scroll scope (unpublished name) that gesture.ScrollAnimator's animation
// drives: scrolls by a delta and returns the part consumed.
package a4;

public interface c_2 {
    float scrollBy(float delta);
}
