// Stand-in for kotlin-reflect's nullability-state lookup: kind 11 finds the state of the most specific
// package of a qualified name in the map the wrapper holds.
package handlers

import app.camera.MultiRoleWrapper
import kotlin.reflect.jvm.internal.impl.name.FqName

class TaggedFunction(private val kind: Int, private val owner: MultiRoleWrapper) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? {
        val states = owner.primary as Map<*, *>
        var current: FqName? = name as FqName
        while (current != null) {
            states[current]?.let { return it }
            current = if (current.isRoot()) null else current.parent()
        }
        return null
    }
}
