/*
 * Declares something that carries annotations and returns them through one getter.
 */
package annotations;

public interface Annotated {

    Annotations getAnnotations();
}
