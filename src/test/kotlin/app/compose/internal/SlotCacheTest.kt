/*
 * Checks that SlotCache gives back one remembered lambda per index, key and content type. It also
 * checks that its content-type lookup by key reaches the item provider.
 */
package app.compose.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SlotCacheTest {
    /**
     * Provides saved state by calling the content directly, and ignores removals.
     */
    private val holder = object : SaveableStateHolder {
        @Composable
        override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()
        override fun removeState(key: Any) {}
    }
    /**
     * Two items with keys "k0" and "k1"; getIndex strips the "k" back off, so
     * getContentType(getIndex("k1")) gives "type1".
     */
    private val provider = object : ItemProvider {
        override val itemCount = 2
        @Composable
        override fun Item(index: Int, key: Any) {}
        override fun getKey(index: Int): Any = "k$index"
        override fun getIndex(key: Any): Int = (key as String).removePrefix("k").toInt()
        override fun getContentType(index: Int): Any = "type$index"
    }

    @Test
    fun reusesTheLambdaForTheSameKeyAndFindsContentTypes() {
        val cache = SlotCache(holder) { provider }
        val first = cache.rememberLambda(0, "k0", "type0")
        assertSame(first, cache.rememberLambda(0, "k0", "type0"))
        // The same key with a different index gives a new lambda, so the index is part of the
        // match.
        assertNotSame(first, cache.rememberLambda(1, "k0", "type0"))
        assertEquals("type0", cache.findValue("k0"))
        // "k1" was never passed to rememberLambda, so "type1" can only come from the provider.
        assertEquals("type1", cache.findValue("k1"))
        assertNull(cache.findValue(null))
    }
}
