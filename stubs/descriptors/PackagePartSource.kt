// Stand-ins for kotlin-reflect's package fragment provider and the class lookups its fragments hold.
package descriptors

import names.QualifiedName

/** The package fragments of each package. */
class PackagePartSource(@JvmField val parts: Map<QualifiedName, List<Any>>)
