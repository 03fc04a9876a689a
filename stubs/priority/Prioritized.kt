// Stand-in for an interface of things KindComparator orders by priority, highest first (library unknown).
package priority

interface Prioritized {
    fun priority(): Int
}
