// The name the lazy container restart uses for Compose's LazyLayoutPrefetchState.
package registry

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
typealias ServiceRegistry = androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
