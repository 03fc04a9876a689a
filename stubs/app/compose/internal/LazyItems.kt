// Stand-ins for Compose's lazy-layout internals the item-content fragments use: the item provider with
// its key and content-type lookups, the saveable state of items, a cached item content and the
// beyond-bounds item interval with its check.
package app.compose.internal

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.saveable.SaveableStateHolder

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
interface ItemProvider : LazyLayoutItemProvider {
    fun indexOf(key: Any?): Int = if (key == null) -1 else getIndex(key)
    fun dataAt(index: Int): Any? = getContentType(index)
}

typealias StateHolder = SaveableStateHolder

/** One cached item content: the item's last index, its key and content type, and its lambda. */
class CacheEntry(@JvmField val owner: SlotCache, @JvmField var key: Int, @JvmField val itemKey: Any?, @JvmField val value: Any?) {
    @JvmField var content: ((Any?, Any?) -> Any?)? = null
}

/** The items a lazy layout has composed beyond its visible bounds, first to last index. */
class BoundsInterval(@JvmField val start: Int, @JvmField val end: Int)

/** Tells whether items lie before (directions Before, Left, Above: 1, 3, 5) or after an interval. */
class ChangeChecker(@JvmField val itemCount: () -> Int) {
    fun hasMoreItems(interval: BoundsInterval, direction: Int): Boolean =
        if (direction % 2 == 1) interval.start > 0 else interval.end < itemCount() - 1
}
