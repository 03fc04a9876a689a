// Adapter: Compose foundation's Spacer in compiled form, run with the given composer.
package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import runtime.Composer

@Suppress("UNCHECKED_CAST")
fun Spacer(modifier: Modifier, composer: Composer) {
    val content: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
