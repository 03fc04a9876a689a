// Stand-ins for kotlin-reflect's class data finder and the class data it finds.
package lookup

import names.ClassRef

class ClassInfo(@JvmField val classId: ClassRef, @JvmField val data: Any?)

interface ClassLookup {
    fun findClass(classId: ClassRef): ClassInfo?
}
