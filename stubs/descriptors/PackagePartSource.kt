// Stand-ins for kotlin-reflect's package fragment provider and the class lookups its fragments hold.
package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/** The package fragments of each package. */
class PackagePartSource(@JvmField val parts: Map<FqName, List<Any>>)
