// Adapter: R8's specialised name for Compose's PaddingKt, handing on to the real padding modifiers (dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
