// Adapters: the compiled-form calls of Compose's lazy item composables (from restart lambdas) and of
// its LazyLayout.
package items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import app.compose.internal.ItemProvider
import registry.ServiceRegistry
import source.ProviderSource

object ProviderItemContent {
    /** Composes the provider's item at [index] under [key]; [data] is its content type. */
    @Suppress("UNCHECKED_CAST")
    fun render(itemProvider: ItemProvider, key: Any?, index: Int, data: Any?, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = { itemProvider.Item(index, key!!) }
        (block as (Composer, Int) -> Unit)(composer, changed)
    }
}

object SkippableItemContent {
    /** Composes [content] inside the saveable state kept for [key]. */
    @Suppress("UNCHECKED_CAST")
    fun render(key: Any?, index: Int, stateHolder: SaveableStateHolder, content: composable.ComposableLambdaImpl, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = { stateHolder.SaveableStateProvider(key!!, content.lambda as @Composable () -> Unit) }
        (block as (Composer, Int) -> Unit)(composer, changed)
    }

}

object LazyContainer {
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun render(itemProvider: ProviderSource, modifier: Modifier, prefetchState: ServiceRegistry?, measurePolicy: Function2<*, *, *>, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = {
            LazyLayout(itemProvider, modifier, prefetchState, measurePolicy as LazyLayoutMeasureScope.(Constraints) -> MeasureResult)
        }
        (block as (Composer, Int) -> Unit)(composer, changed)
    }
}
