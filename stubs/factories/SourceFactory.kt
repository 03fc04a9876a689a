// Stand-ins for a library-internal source type and the factory interface that wraps it.
package factories

interface ComponentSource

interface SourceFactory {
    fun wrap(source: ComponentSource): Any
}
