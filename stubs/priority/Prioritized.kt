// Stand-in for a library-internal interface of things that KindComparator (default kind) orders by
// priority, highest first.
package priority

interface Prioritized {
    fun priority(): Int
}
