package reflect;

import java.util.Collection;

/**
 * Element that exposes its annotations as a raw, untyped collection.
 */
public interface Annotated extends Element {

    J4.e_2 resolve(c5.c_2 key);

    Collection getAnnotations();
}
