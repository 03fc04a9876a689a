package app.types

import D4.e_2
import t5.w

class ClassDescriptorType(val classDescriptor: e_2) : ClassTypeProvider {
    override val type: w
        get() = classDescriptor.h()

    override fun equals(other: Any?): Boolean {
        // Equality and hash both rest only on the wrapped descriptor, so two wrappers of one
        // descriptor count as the same key.
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.h()}}"
    }
}
