/*
 * Wraps a reflected Kotlin class and presents it by its qualified name in quotes; abiStability is
 * checked on entry but not stored.
 */
package app.model;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import reports.Presentable;

/**
 * Presents a binary class by its qualified name.
 */
public final class ClassTypeDescriptor implements Presentable {

    public ClassTypeDescriptor(
        final ReflectKotlinClass classReference,
            final int abiStability
    ) {
        Intrinsics.checkNotNullParameter(abiStability, "abiStability");
        this.classReference = classReference;
    }

    public final ReflectKotlinClass classReference;

    @Override
    public String presentableText() {
        // The class id of the wrapped class becomes a dotted qualified name, so a class a.b.C
        // yields Class 'a.b.C'.
        return "Class '" + ReflectClassUtilKt.getClassId(classReference.getKlass()).asSingleFqName().asString() + "'";
    }

    @Override
    public String toString() {
            return ClassTypeDescriptor.class.getSimpleName() + ": " + classReference;
        }
    }
