// Stand-in for kotlin-reflect's ReflectClassUtil.classId: the class id of a loaded class.
package reflection

import names.ClassReference
import names.QualifiedName
import names.SimpleName

object ClassReferences {
    @JvmStatic fun of(type: Class<*>): ClassReference {
        val outer = type.declaringClass
        return if (outer != null) of(outer).createNestedId(SimpleName.of(type.simpleName))
        else ClassReference.topLevel(QualifiedName(type.name))
    }
}
