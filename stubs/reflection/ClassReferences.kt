// Stand-in for kotlin-reflect's ReflectClassUtil.classId: the class id of a loaded class.
package reflection

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object ClassReferences {
    @JvmStatic fun of(type: Class<*>): ClassId {
        val outer = type.declaringClass
        return if (outer != null) of(outer).createNestedClassId(Name.identifier(type.simpleName))
        else ClassId.topLevel(FqName(type.name))
    }
}
