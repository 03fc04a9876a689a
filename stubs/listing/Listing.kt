// Stand-ins for Kotlin collection internals (the empty list and collectionSizeOrDefault).
package listing

/**
 * Unlike Kotlin's EmptyList, equals and hashCode are not delegated, so this equals only itself.
 */
class EmptyItems private constructor() : List<Nothing> by emptyList() {
    companion object {
        @JvmField val INSTANCE = EmptyItems()
    }
}

object Sizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}
