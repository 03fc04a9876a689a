// Stand-in for Compose's text field selection manager: clearing a selection collapses it to its end
// and hides the handles.
package selection

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import textfield.HandleMode
import textfield.HandleStateHolder

class SelectionManager(private val state: HandleStateHolder, @JvmField var value: TextFieldValue) {
    fun clearSelection(position: Any?) {
        value = value.copy(selection = TextRange(value.selection.max))
        state.mode = HandleMode.None
    }
}
