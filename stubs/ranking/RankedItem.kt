// Stand-in for an item type that KindComparator (kind 1) orders by its key (library unknown).
package ranking

open class RankedItem(@JvmField val key: Comparable<*>?)
