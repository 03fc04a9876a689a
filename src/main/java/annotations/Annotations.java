/*
 * An iterable set of annotations that can report whether it is empty and look up or test for one
 * by qualified name.
 */
package annotations;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface Annotations extends Iterable, KMappedMarker {

    boolean hasAnnotation(FqName fqName);

    boolean isEmpty();

    AnnotationDescriptor findAnnotation(FqName fqName);
}
