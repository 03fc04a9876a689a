// Stand-in for a library-internal interface of things that can be released.
package lifecycle

interface Releasable {
    fun release()
}
