/*
 * Single-argument callbacks with two shared instances: kind 0 checks that its argument is a
 * NodeScope and returns Unit, and any other kind converts a Number and returns null.
 */
package app.compose.internal

import kotlin.jvm.internal.Lambda
import nodes.NodeScope

class UnitFunction(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val UNIT_LAMBDA = UnitFunction(1, 0)
        @JvmField
        val NOOP_LAMBDA = UnitFunction(1, 1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as NodeScope
                Unit
            }
            else -> {
                // Takes an Int argument and yields nothing.
                (p1 as Number).toInt()
                null
            }
        }
    }
}
