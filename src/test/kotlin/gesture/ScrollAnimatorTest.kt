/*
 * Checks that ScrollAnimator, driven by a fake frame clock that moves 16 ms per frame, scrolls to
 * a 120-pixel target through many small scrollBy deltas that add up to it.
 */
package gesture

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ScrollAnimatorTest {
    private val clock = object : MonotonicFrameClock {
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            // Each frame lands 16 ms after the last, so the 200 ms tween needs about 13 frames,
            // well above the more-than-five deltas asserted below.
            time += 16_000_000L
            return onFrame(time)
        }
    }

    @Test
    fun animatingToTargetHandsScopeDeltasAddingUpToIt() = runBlocking(clock) {
        val deltas = mutableListOf<Float>()
        val scope = object : ScrollScope { override fun scrollBy(pixels: Float) = pixels.also { deltas += it } }
        val animator = ScrollAnimator(tween<Float>(200))
        val result = animator.animate(scope) { 120f }
        assertEquals(Unit, result)
        assertEquals(120f, deltas.sum(), 0.001f)
        assertTrue(deltas.size > 5)
    }
}
