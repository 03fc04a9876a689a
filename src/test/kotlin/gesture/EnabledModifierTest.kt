package gesture

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnabledModifierTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
    }

    private class Provider(val enabled: Boolean) : ModifierNodeElement<EnabledModifier>() {
        override fun create() = EnabledModifier(true).also { it.enabled = enabled }
        override fun update(node: EnabledModifier) {}
        override fun hashCode() = enabled.hashCode()
        override fun equals(other: Any?) = other is Provider && other.enabled == enabled
    }

    private class Reader(val seen: MutableList<Boolean>) : ModifierNodeElement<Reader.Node>() {
        class Node(val seen: MutableList<Boolean>) : Modifier.Node(), ModifierLocalModifierNode {
            override fun onAttach() {
                seen += androidx.compose.foundation.gestures.a_2.c.current
            }
        }
        override fun create() = Node(seen)
        override fun update(node: Node) {}
        override fun hashCode() = 0
        override fun equals(other: Any?) = other is Reader
    }

    @Test
    fun enabledModifierTellsNodesBelowTheyAreInAScrollableContainer() {
        val seen = mutableListOf<Boolean>()
        activity.get().setContent {
            Box(Modifier.then(Provider(true)).then(Reader(seen)))
            Box(Modifier.then(Provider(false)).then(Reader(seen)))
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(listOf(true, false), seen)
    }
}
