// Adapter: Compose's Offset(x, y) factory under its R8 name, giving the packed long (H0.c_2).
package J2

import androidx.compose.ui.geometry.Offset

object J0_2 {
    @JvmStatic fun a(x: Float, y: Float): Long = H0.c_2.pack(Offset(x, y))
}
