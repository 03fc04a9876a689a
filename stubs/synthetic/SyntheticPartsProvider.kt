// Stand-in for kotlin-reflect's SyntheticJavaPartsProvider: the nested classes that compiler
// plugins generate; the library's default generates none.
package synthetic

import names.SimpleName
import shared.ResolverContext

interface SyntheticPartsProvider {
    fun getNestedClassNames(context: ResolverContext, owner: Any?): List<SimpleName>
    fun generateNestedClass(context: ResolverContext, owner: Any?, name: SimpleName, result: MutableList<Any?>)

    companion object {
        @JvmField val EMPTY: SyntheticPartsProvider = object : SyntheticPartsProvider {
            override fun getNestedClassNames(context: ResolverContext, owner: Any?) = emptyList<SimpleName>()
            override fun generateNestedClass(context: ResolverContext, owner: Any?, name: SimpleName, result: MutableList<Any?>) {}
        }
    }
}
