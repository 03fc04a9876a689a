package app.model;

import binary.BinaryClass;

import kotlin.jvm.internal.Intrinsics;

import reflection.ClassReferences;

import reports.Presentable;

/**
 * Presents a binary class by its qualified name.
 */
public final class ClassTypeDescriptor implements Presentable {

    public ClassTypeDescriptor(
        final BinaryClass classReference,
            final int abiStability
    ) {
        // abiStability is only passed to the check; it is not stored.
        Intrinsics.checkNotNullParameter(abiStability, "abiStability");
        this.classReference = classReference;
    }

    public final BinaryClass classReference;

    @Override
    public String presentableText() {
        // Text form: the word Class followed by the qualified name in single quotes.
        return "Class '" + ClassReferences.of(classReference.type).qualifiedName().asString() + "'";
    }

    @Override
    public String toString() {
            return ClassTypeDescriptor.class.getSimpleName() + ": " + classReference;
        }
    }
