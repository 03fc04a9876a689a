// Stand-ins for kotlin-reflect's Java model over loaded classes: a class and a field.
package reflectjava

import java.lang.reflect.Field
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

class ReflectedJavaClass(@JvmField val klass: Class<*>) {
    fun fqName(): FqName = ReflectClassUtilKt.getClassId(klass).asSingleFqName()
}

class ReflectedJavaField(@JvmField val field: Field)
