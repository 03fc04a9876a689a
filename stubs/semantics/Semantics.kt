// Names the semantics setters use for Compose's public semantics types, and its marker key and setter.
package semantics

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

typealias PropertyReceiver = SemanticsPropertyReceiver
typealias PropertyConfiguration = androidx.compose.ui.semantics.SemanticsConfiguration

/** Stands in for the marker key whose presence (value Unit) carries the meaning. */
object Properties {
    val markerKey = SemanticsProperties.SelectableGroup
}

/** Stands in for the boolean semantics setter: marks the node selected or not. */
object PropertySetters {
    fun setBoolean(target: SemanticsPropertyReceiver, value: Boolean) {
        target.selected = value
    }
}
