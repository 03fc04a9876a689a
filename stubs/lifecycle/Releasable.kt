// Stand-in for an interface of things that can be released (library unknown).
package lifecycle

interface Releasable {
    fun release()
}
