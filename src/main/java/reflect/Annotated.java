/*
 * Element that lists its annotations and looks one up by fully qualified name.
 */
package reflect;

import java.util.Collection;

public interface Annotated extends Element {

    kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation resolve(kotlin.reflect.jvm.internal.impl.name.FqName key);

    Collection getAnnotations();
}
