// Stand-ins for kotlinx.serialization's serializer cache internals (class-value store and entries).
package serialization

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import reflection.ClassRef
import serializers.Serializer

interface SerializerLookup {
    fun getSerializer(kClass: ClassRef): Serializer?
}

/** One soft reference per class, made on first use. */
class ClassValueStore : ClassValue<SoftRef>() {
    override fun computeValue(type: Class<*>) = SoftRef()
}

class SoftRef {
    @Volatile @JvmField var reference: SoftReference<Any?> = SoftReference(null)
}

class SerializerEntry(@JvmField val serializer: Serializer?)

/** Per class: results by argument-type list. */
class ParameterizedEntry {
    @JvmField val byArguments = ConcurrentHashMap<List<TypeKey>, Any?>()
}

data class TypeKey(val type: kotlin.reflect.KType)
