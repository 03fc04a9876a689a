// Stand-in for kotlin-reflect's SyntheticJavaPartsProvider and its EMPTY, kept: the real one takes a ClassDescriptor and LazyJavaResolverContext (context last), not DispatchFunction's ResolverContext and owner.
// The nested classes that compiler plugins generate; the library's default generates none.
package synthetic

import kotlin.reflect.jvm.internal.impl.name.Name
import shared.ResolverContext

interface SyntheticPartsProvider {
    fun getNestedClassNames(context: ResolverContext, owner: Any?): List<Name>
    fun generateNestedClass(context: ResolverContext, owner: Any?, name: Name, result: MutableList<Any?>)

    companion object {
        @JvmField val EMPTY: SyntheticPartsProvider = object : SyntheticPartsProvider {
            override fun getNestedClassNames(context: ResolverContext, owner: Any?) = emptyList<Name>()
            override fun generateNestedClass(context: ResolverContext, owner: Any?, name: Name, result: MutableList<Any?>) {}
        }
    }
}
