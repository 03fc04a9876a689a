// Stand-in for a library-internal item type that KindComparator (kind 1) orders by its key.
package ranking

open class RankedItem(@JvmField val key: Comparable<*>?)
