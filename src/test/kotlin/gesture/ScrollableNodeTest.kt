package gesture

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollableNodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
    }

    private class Element(val logic: ScrollingLogic) : ModifierNodeElement<ScrollableNode>() {
        override fun create() = ScrollableNode(logic)
        override fun update(node: ScrollableNode) {}
        override fun hashCode() = logic.hashCode()
        override fun equals(other: Any?) = other is Element && other.logic === logic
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
        compose.waitForIdle()
        assertEquals(listOf(true, false), seen)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun mouseWheelScrollsThroughTheNodesLogic() {
        val scrolled = mutableListOf<Float>()
        val logic = ScrollingLogic(StateScrollable(ScrollableState { scrolled += it; it }), Orientation.Vertical, null)
        activity.get().setContent { Box(Modifier.size(100.dp).testTag("box").then(Element(logic))) }
        compose.onNodeWithTag("box").performMouseInput { scroll(3f) }
        compose.waitForIdle()
        assertEquals(1, scrolled.size)
        assertTrue(scrolled[0] != 0f)
    }
}
