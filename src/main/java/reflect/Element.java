package reflect;

/**
 * A Java element read by reflection.
 */
public interface Element {
}
