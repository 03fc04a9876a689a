package app.compose.internal

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestartLambdaTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
    }

    private val provider = object : ItemProvider {
        override val itemCount = 2
        @Composable
        override fun Item(index: Int, key: Any) = Text("item $key")
        override fun getKey(index: Int): Any = "k$index"
        override fun getIndex(key: Any): Int = (key as String).removePrefix("k").toInt()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun cachedItemContentHostedViewAndThreeParameterContentCompose() {
        val three = { a: Any?, b: Any?, c: Any?, composer: Composer, _: Int ->
            val text: @Composable () -> Unit = { Text("$a $b $c") }
            (text as (Composer, Int) -> Unit)(composer, 0)
        }
        var hosted: TextView? = null
        activity.get().setContent {
            val cache = SlotCache(rememberSaveableStateHolder()) { provider }
            Column {
                (cache.rememberLambda(5, "k1", null) as (Composer, Int) -> Any?)(currentComposer, 0)
                ComposeLambda({ ctx: Any? -> TextView(ctx as android.content.Context).also { hosted = it } }, Modifier, { v: Any? -> (v as TextView).text = "hosted" }, 0, 0)
                    .invoke(currentComposer, 0)
                ComposeWrapper(composable.ComposableLambdaImpl(true, 1, three), "a", "b", "c", 0, 1).invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("item k1").assertExists()
        compose.onNodeWithText("a b c").assertExists()
        assertEquals("hosted", hosted?.text.toString())
    }
}
