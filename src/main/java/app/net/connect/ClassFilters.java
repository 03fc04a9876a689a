/*
 * Decides whether a Kotlin class descriptor is a companion object whose enclosing class appears in
 * the built-in companion object mapping.
 */
package app.net.connect;

import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public abstract class ClassFilters
{
    // True when the descriptor passes the filter and its qualified name is one of the known types.
    public static final boolean isAllowedType(ClassDescriptor descriptor) {
        Set known = CompanionObjectMapping.INSTANCE.getClassIds();
        // Anything that is not a companion object is rejected without looking at its name.
        if (DescriptorUtils.isCompanionObject(descriptor)) {
            Set names = CompanionObjectMapping.INSTANCE.getClassIds();
            ClassId name = DescriptorUtilsKt.getClassId(descriptor);
            // The outer class id is checked, not the companion's own id; a descriptor without a
            // class id checks null against the set.
            if (CollectionsKt.contains(names, name != null ? name.getOuterClassId() : null)) {
                return true;
            }
        }
        return false;
    }
}
