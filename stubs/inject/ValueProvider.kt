// Stand-in for a dependency-injection provider.
package inject

fun interface ValueProvider {
    fun get(): Any?
}
