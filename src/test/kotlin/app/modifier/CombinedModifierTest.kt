/*
 * Builds the chain a, b, c by nesting CombinedModifier on the left. It then checks both fold
 * orders, printing, order-sensitive equality and the all and any predicates over that chain.
 */
package app.modifier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CombinedModifierTest {
    private data class Named(val name: String) : ModifierElement
    private object Composed : ElementMarker { override fun toString() = "composed" }

    private val a = Named("a")
    private val b = Named("b")
    private val c = Named("c")
    private val chain = CombinedModifier(CombinedModifier(a, b), c)

    @Test
    fun foldsBothWaysAndPrints() {
        assertEquals("abc", chain.foldIn("") { acc, e -> acc + (e as Named).name })
        // foldOut visits elements from last to first, so appending names gives "cba".
        assertEquals("cba", chain.foldOut("") { e, acc -> acc + (e as Named).name })
        assertEquals("[Named(name=a), Named(name=b), Named(name=c)]", chain.toString())
        assertEquals(CombinedModifier(a, b), CombinedModifier(a, b))
        // Order matters for equality: (a, b) differs from (b, a).
        assertNotEquals(CombinedModifier(a, b), CombinedModifier(b, a))
    }

    @Test
    fun allAndAnyTestEveryElement() {
        assertTrue(chain.all(NotElementPredicate))
        // Composed is an ElementMarker, which NotElementPredicate rejects, so one such element
        // makes all false.
        assertFalse(CombinedModifier(a, Composed).all(NotElementPredicate))
        assertTrue(chain.any { it == c })
        assertFalse(chain.any { it is ElementMarker })
    }
}
