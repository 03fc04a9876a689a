// Stand-ins for a source type and the factory interface that wraps it (library unknown).
package factories

interface ComponentSource

interface SourceFactory {
    fun wrap(source: ComponentSource): Any
}
