// Stand-ins for Netty's int-keyed stream map and its iterator.
package collections

class StreamMap {
    private val map = LinkedHashMap<Int, Any?>()
    @JvmField var size = 0
    @JvmField val values = Values()

    /**
     * Returns nothing, unlike Netty's IntObjectMap.put, which gives the previous value.
     */
    fun put(id: Int, value: Any?) { map[id] = value; size = map.size }
    fun remove(id: Int) { map.remove(id); size = map.size }

    inner class Values : Iterable<Any?> {
        override fun iterator() = MapIterator(map.values.iterator()) { size = map.size }
    }
}

class MapIterator(private val inner: MutableIterator<Any?>, private val onRemove: () -> Unit) : MutableIterator<Any?> {
    private var current: Any? = null
    override fun hasNext() = inner.hasNext()
    override fun next(): Any? = inner.next().also { current = it }
    fun advance() { next() }
    fun value() = current
    override fun remove() { inner.remove(); onRemove() }
}
