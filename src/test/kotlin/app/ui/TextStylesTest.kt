/*
 * Checks that AppTextStyles.headingStyle shows its text argument and follows state changes. The
 * composable is called directly inside setContent with the current composer and a changed mask of
 * 0. Changing the MutableState recomposes it, so the new text appears and the old one disappears.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextStylesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun styleHolderShowsTheTextItIsGiven() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val text = mutableStateOf("Hallo")
        controller.get().setContent { AppTextStyles.headingStyle(text.value, currentComposer, 0) }
        compose.onNodeWithText("Hallo").assertExists()
        text.value = "Welt"
        compose.onNodeWithText("Welt").assertExists()
        compose.onNodeWithText("Hallo").assertDoesNotExist()
        // The activity is taken through pause, stop and destroy so its composition is torn down at
        // the end of the test.
        controller.pause().stop().destroy()
    }
}
