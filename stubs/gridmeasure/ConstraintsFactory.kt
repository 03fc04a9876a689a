// Stand-in for Compose's lazy grid measured line provider: the fixed-width constraints of an item that
// starts at a slot and spans some slots, with the spacing between slots.
package gridmeasure

import androidx.compose.ui.unit.Constraints

class ConstraintsFactory(private val slotSizes: IntArray, private val spacing: Int) {
    fun childConstraints(startSlot: Int, span: Int): Constraints {
        var width = spacing * (span - 1)
        for (slot in startSlot until startSlot + span) width += slotSizes[slot]
        return Constraints.fixedWidth(width)
    }
}
