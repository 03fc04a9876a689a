// Stand-in for Firebase transport's dependency-injection provider (of its clocks).
package inject

fun interface ValueProvider {
    fun get(): Any?
}
