// Stand-ins for small library helpers the merged fragments call (kotlin-reflect class
// loading and Kotlin class reading, Result failures).
package support

import binary.BinaryClass

object ClassLoading {
    /** The class of that binary name, or null when the loader has none. */
    @JvmStatic fun tryLoadClass(loader: ClassLoader, name: String): Class<*>? =
        try { Class.forName(name, false, loader) } catch (e: ClassNotFoundException) { null }
}

object KotlinClassReader {
    /** A binary class for classes compiled from Kotlin (those with kotlin.Metadata), else null. */
    @JvmStatic fun read(type: Class<*>): BinaryClass? =
        if (type.isAnnotationPresent(Metadata::class.java)) BinaryClass(type) else null
}

object Failures {
    @JvmStatic fun create(th: Throwable): Any = Result.failure<Any?>(th)
}

class Holder { @JvmField var value: Any? = null }
class OwnerBinding(@JvmField val owner: Any?)
