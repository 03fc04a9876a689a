// Stand-in for kotlin-reflect's locked storage manager: memoized functions that cache nulls too.
package storage

class LockedStorage(private val debugText: String) {
    fun memoizedFunction(compute: (Any?) -> Any?): (Any?) -> Any? {
        val cache = HashMap<Any?, Any?>()
        return { key -> synchronized(cache) { if (cache.containsKey(key)) cache[key] else compute(key).also { cache[key] = it } } }
    }

    override fun toString() = "LockedStorage@$debugText"
}
