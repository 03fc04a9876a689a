// Stand-ins for kotlin-reflect descriptors: a built-in property and a synthetic enum entry class.
package descriptorimpl

import names.SimpleName

class BuiltinProperty(@JvmField val name: SimpleName)

class EnumEntryDescriptor private constructor(
    @JvmField val owner: Any?,
    @JvmField val name: SimpleName,
    @JvmField val memberNames: () -> Any?,
    @JvmField val annotations: Any?,
    @JvmField val source: Any?,
) {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic fun create(storageManager: Any?, owner: Any?, name: SimpleName, memberNames: () -> Any?, annotations: Any?, source: Any?) =
            EnumEntryDescriptor(owner, name, memberNames, annotations, source)
    }
}
