// Stand-ins for Compose's packed IntSize and for Constraints as a lazy grid hands them on.
package units

import androidx.compose.ui.unit.Constraints

class PackedSize(@JvmField val packed: Long)

class PackedConstraints(val constraints: Constraints)
