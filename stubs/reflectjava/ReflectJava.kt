// Stand-ins for kotlin-reflect's Java model over loaded classes: a class and a field.
package reflectjava

import java.lang.reflect.Field
import kotlin.reflect.jvm.internal.impl.name.FqName
import reflection.ClassReferences

class ReflectedJavaClass(@JvmField val klass: Class<*>) {
    fun fqName(): FqName = ClassReferences.of(klass).asSingleFqName()
}

class ReflectedJavaField(@JvmField val field: Field)
