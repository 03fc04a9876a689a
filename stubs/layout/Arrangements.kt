// Adapter: Compose's default arrangements of Column and Row.
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}
