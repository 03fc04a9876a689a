// Adapter: R8's specialised name for Compose's SizeKt, handing on to the real size modifiers (dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d_2 {
    /** Modifier.fillMaxWidth() */
    @JvmField val a: Modifier = Modifier.fillMaxWidth()

    @JvmStatic fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
