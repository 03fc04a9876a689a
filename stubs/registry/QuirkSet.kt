// Stand-in for CameraX's Quirks: the first quirk of a class.
package registry

class QuirkSet(private val quirks: List<Any>) {
    fun get(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }
}
