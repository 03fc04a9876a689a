// Stand-in for kotlin-reflect's LazyJavaResolverContext: the components a resolution uses.
package shared

import javacomponents.JavaResolverComponents

class ResolverContext(@JvmField val components: JavaResolverComponents)
