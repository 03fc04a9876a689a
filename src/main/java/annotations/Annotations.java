package annotations;

import kotlin.jvm.internal.markers.KMappedMarker;

import names.QualifiedName;

/**
 * A collection of annotations that can be searched by fully qualified name.
 */
public interface Annotations extends Iterable, KMappedMarker {

    boolean hasAnnotation(QualifiedName fqName);

    boolean isEmpty();

    AnnotationDescriptor findAnnotation(QualifiedName fqName);
}
