// Stands in for the merged lambda class whose kind 4 is Compose's cached lazy item content: it finds
// the item's current index by its key (the item may have moved) and composes it in its saved state.
package content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.internal.CacheEntry
import app.compose.internal.ItemProvider
import app.compose.internal.SlotCache

class ContentLambda(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val entry: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // kind is never read, so every instance runs as kind 4, the lazy item content.
        val cache = owner as SlotCache
        val entry = entry as CacheEntry
        val provider = cache.valueProvider() as ItemProvider
        var index = entry.key
        if (index >= provider.itemCount || provider.getKey(index) != entry.itemKey) {
            index = provider.indexOf(entry.itemKey)
            if (index != -1) entry.key = index
        }
        if (index == -1) return
        val block: @Composable () -> Unit = { cache.slots.SaveableStateProvider(entry.itemKey!!) { provider.Item(index, entry.itemKey) } }
        (block as (Composer, Int) -> Unit)(composer, changed)
    }
}
