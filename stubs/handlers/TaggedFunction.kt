// Stand-in for kotlin-reflect's nullability-state lookup: kind 11 finds the state of the most specific
// package of a qualified name in the map the wrapper holds.
package handlers

import app.camera.MultiRoleWrapper
import names.QualifiedName

class TaggedFunction(private val kind: Int, private val owner: MultiRoleWrapper) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? {
        val states = owner.primary as Map<*, *>
        var current: QualifiedName? = name as QualifiedName
        while (current != null) {
            states[current]?.let { return it }
            current = if (current.isRoot()) null else current.parent()
        }
        return null
    }
}
