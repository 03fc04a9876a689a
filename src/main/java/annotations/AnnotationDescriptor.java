package annotations;

import java.util.Map;

import names.QualifiedName;

import sources.SourceInfo;

import types.ValueType;

/**
 * One annotation: its name, type, source and argument values.
 */
public interface AnnotationDescriptor {

    QualifiedName getFqName();

    Map getAllValueArguments();

    ValueType getType();

    SourceInfo getSource();
}
