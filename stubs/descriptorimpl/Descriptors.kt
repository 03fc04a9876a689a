// Stand-ins for kotlin-reflect descriptors: a built-in property and a synthetic enum entry class.
package descriptorimpl

import kotlin.reflect.jvm.internal.impl.name.Name

class BuiltinProperty(@JvmField val name: Name)

class EnumEntryDescriptor private constructor(
    @JvmField val owner: Any?,
    @JvmField val name: Name,
    @JvmField val memberNames: () -> Any?,
    @JvmField val annotations: Any?,
    @JvmField val source: Any?,
) {
    companion object {
        /**
         * Ignores storageManager, which kotlin-reflect uses to build the entry's lazy members.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun create(storageManager: Any?, owner: Any?, name: Name, memberNames: () -> Any?, annotations: Any?, source: Any?) =
            EnumEntryDescriptor(owner, name, memberNames, annotations, source)
    }
}
