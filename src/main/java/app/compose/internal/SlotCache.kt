/*
 * Keeps one CacheEntry per key in insertion order and hands out a composable lambda for it. The
 * lambda is built lazily and reused while the entry's hash and data stay the same. findValue reads
 * cached data first and falls back to the item provider returned by valueProvider.
 */
package app.compose.internal

import composable.ComposableLambdaImpl
import content.ContentLambda
import provider.ProviderState
import state.SlotStore

/** Caches content lambdas by key. */
class SlotCache(
    @JvmField val slots: SlotStore,
    valueProvider: ProviderState
) {
    @JvmField
    val valueProvider: () -> Any? = valueProvider

    @JvmField
    val entries = LinkedHashMap<Any?, CacheEntry>()

    fun rememberLambda(
        keyHash: Int,
        key: Any?,
        data: Any?
    ): (Any?, Any?) -> Any? {
        val existing = entries[key]
        // A changed hash or changed data takes the replacement path below; replacing an existing
        // key keeps its original LinkedHashMap position.
        if (existing != null && existing.key == keyHash && existing.value == data) {
            val cached = existing.content
            if (cached != null) return cached
            val lambda = ComposableLambdaImpl(true, 1403994769, ContentLambda(4, existing.owner, existing))
            existing.content = lambda
            return lambda
        }

        val newEntry = CacheEntry(this, keyHash, key, data)
        entries[key] = newEntry
        val cachedNew = newEntry.content
        if (cachedNew != null) return cachedNew
        val lambda = ComposableLambdaImpl(true, 1403994769, ContentLambda(4, this, newEntry))
        newEntry.content = lambda
        return lambda
    }

    fun findValue(key: Any?): Any? {
        if (key == null) return null
        val entry = entries[key]
        if (entry != null) return entry.value
        // Uncached keys are looked up in the provider, and an indexOf result of -1 yields null.
        val keyIndex = valueProvider.invoke() as ItemProvider
        val idx = keyIndex.indexOf(key)
        return if (idx == -1) null else keyIndex.dataAt(idx)
    }
}
