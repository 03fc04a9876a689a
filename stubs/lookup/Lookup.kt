// Stand-ins for kotlin-reflect's class data finder and the class data it finds.
package lookup

import kotlin.reflect.jvm.internal.impl.name.ClassId

class ClassInfo(@JvmField val classId: ClassId, @JvmField val data: Any?)

interface ClassLookup {
    fun findClass(classId: ClassId): ClassInfo?
}
