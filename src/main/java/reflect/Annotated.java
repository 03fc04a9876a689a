package reflect;

import java.util.Collection;

/**
 * Element that exposes its annotations as a raw, untyped collection.
 */
public interface Annotated extends Element {

    J4.e_2 resolve(names.QualifiedName key);

    Collection getAnnotations();
}
