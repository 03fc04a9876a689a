/*
 * The two scroll axes; DeltaConverter reads x for Horizontal and y otherwise.
 */
package gesture;

public enum Orientation {
    Vertical,
    Horizontal
}
