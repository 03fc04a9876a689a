// Stand-ins for kotlin-reflect's Java model over loaded classes: a class and a field.
package reflectjava

import java.lang.reflect.Field
import names.QualifiedName
import reflection.ClassReferences

class ReflectedJavaClass(@JvmField val klass: Class<*>) {
    fun fqName(): QualifiedName = ClassReferences.of(klass).qualifiedName()
}

class ReflectedJavaField(@JvmField val field: Field)
