// Stand-in for kotlin-reflect's DescriptorUtils.getClassId for the class descriptors made from Java
// classes (the owners of the nested-class lookup).
package descriptorutil

import lazyjava.LazyClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

object DescriptorClassIds {
    /**
     * Any descriptor but a LazyClassDescriptor gives null here, unlike DescriptorUtils, which also
     * works from a descriptor's container.
     */
    @JvmStatic fun getClassId(descriptor: Any?): ClassId? =
        (descriptor as? LazyClassDescriptor)?.let { ReflectClassUtilKt.getClassId(it.jClass.element) }
}
