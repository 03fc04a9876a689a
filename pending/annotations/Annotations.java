package annotations;

import markers.CollectionMarker;

import names.QualifiedName;

/**
 * A collection of annotations that can be searched by fully qualified name.
 */
public interface Annotations extends Iterable, CollectionMarker {

    boolean hasAnnotation(QualifiedName fqName);

    boolean isEmpty();

    AnnotationDescriptor findAnnotation(QualifiedName fqName);
}
