// Stand-in for kotlin-reflect's DescriptorUtils.getClassId for the descriptors made here.
package descriptorutil

import descriptorimpl.EnumEntryDescriptor
import javacomponents.DeserializedClass
import lazyjava.LazyClassDescriptor
import names.ClassReference
import reflection.ClassReferences

object DescriptorClassIds {
    @JvmStatic fun getClassId(descriptor: Any?): ClassReference? = when (descriptor) {
        is LazyClassDescriptor -> ClassReferences.of(descriptor.jClass.klass)
        is DeserializedClass -> descriptor.classId
        is EnumEntryDescriptor -> getClassId(descriptor.owner)?.createNestedId(descriptor.name)
        else -> null
    }
}
