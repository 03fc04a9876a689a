/*
 * Describes one annotation by its qualified name, a map of all its value arguments, its type and
 * its source.
 */
package annotations;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import sources.SourceInfo;

import types.ValueType;

public interface AnnotationDescriptor {

    FqName getFqName();

    Map getAllValueArguments();

    ValueType getType();

    SourceInfo getSource();
}
