/*
 * Wraps a ClassDescriptor as a ClassTypeProvider whose type is the descriptor's default type;
 * equality, hashing and text all derive from that descriptor.
 */
package app.types

import descriptors.ClassDescriptor
import types.ValueType

class ClassDescriptorType(val classDescriptor: ClassDescriptor) : ClassTypeProvider {
    override val type: ValueType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // Any object that is not a ClassDescriptorType casts to null and so compares unequal.
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
