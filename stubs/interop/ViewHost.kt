// Adapter: the compiled-form call of Compose's AndroidView (factory, modifier, update, defaults).
package interop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

object ViewHost {
    @Suppress("UNCHECKED_CAST")
    fun hostView(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            AndroidView(
                factory as (Context) -> View,
                if (defaults and 2 != 0) Modifier else modifier,
                if (defaults and 4 != 0) NoOpUpdate else update as (View) -> Unit
            )
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
