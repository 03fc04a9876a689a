package source

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

/** Stands in for the lazy layout's item-provider getter. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
typealias ProviderSource = () -> LazyLayoutItemProvider
