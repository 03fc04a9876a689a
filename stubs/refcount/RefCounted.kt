// Stand-in for a reference-counted object (Netty's ReferenceCounted as the fragments call it).
package refcount

interface RefCounted {
    fun release(): Boolean
}
