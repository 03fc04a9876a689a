// Stand-in for Compose's GridItemSpan: the number of slots an item spans, packed in a Long.
package gridspan

class GridSpan(@JvmField val packed: Long)
