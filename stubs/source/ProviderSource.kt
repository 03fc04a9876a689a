// Stands in for Compose's lazy layout item-provider getter.
package source

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
typealias ProviderSource = () -> LazyLayoutItemProvider
