// Adapter: Compose foundation's BorderStroke from a width in dp and a packed colour.
package common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun BorderStroke(width: Float, color: Long) = androidx.compose.foundation.BorderStroke(width.dp, Color(color.toULong()))
