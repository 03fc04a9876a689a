// Stand-in for kotlin-reflect's SourceElement (the source an element was read from).
package sources

interface SourceInfo {
    companion object {
        @JvmField val NONE: EmptySource = EmptySource
    }
}

/** No source (SourceElement.NO_SOURCE). */
object EmptySource : SourceInfo
