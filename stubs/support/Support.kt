// Stand-ins for small library helpers the merged fragments call (kotlin-reflect class loading and
// Kotlin class reading, Result failures) and MultiRoleWrapper's Holder and OwnerBinding.
package support

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass

object ClassLoading {
    /** The class of that binary name, or null when the loader has none. */
    @JvmStatic fun tryLoadClass(loader: ClassLoader, name: String): Class<*>? =
        try { Class.forName(name, false, loader) } catch (e: ClassNotFoundException) { null }
}

object KotlinClassReader {
    /** A binary class for classes compiled from Kotlin (those with kotlin.Metadata), else null. */
    @JvmStatic fun read(type: Class<*>): ReflectKotlinClass? =
        if (type.isAnnotationPresent(Metadata::class.java)) ReflectKotlinClass.Factory!!.create(type) else null
}

object Failures {
    @JvmStatic fun create(th: Throwable): Any = Result.failure<Any?>(th)
}

class Holder { @JvmField var value: Any? = null }
class OwnerBinding(@JvmField val owner: Any?)
