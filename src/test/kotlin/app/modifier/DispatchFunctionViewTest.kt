/*
 * Runs the DispatchFunction kinds that need Android under Robolectric with native graphics. It
 * covers placement and drawing checked on rendered pixels, touch dispatch state, window-insets and
 * configuration listeners, choreographer callbacks, back-key handling of a selection, and setting
 * composition content by lifecycle. Listener registrations are invoked on a DisposableEffectScope
 * and return a DisposableEffectResult. The tests check that events stop reaching the listener once
 * its result is disposed. Main-looper work is drained with idle so layout and drawing finish
 * before pixels are read.
 */
package app.modifier

import android.app.Application
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Choreographer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import graphics.GraphicsLayerModifier
import graphics.LayerBlockModifier
import insets.WindowInsetsHolder
import interop.TouchInteropFilter
import layout.PlacingScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import platform.ConfigurationCallbacks
import platform.ContentComposition
import platform.FrameClock
import platform.LifecycleComposition
import platform.ViewTreeOwners
import selection.SelectionManager
import textfield.HandleMode
import textfield.HandleStateHolder
import transitions.FloatStateHolder
import transitions.LayerTransitionNode
import uicore.DispatchState
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DispatchFunctionViewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val effect = DisposableEffectScope()

    /**
     * Runs all pending main-looper tasks so composition, layout and drawing complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun placementKeepsZIndexAndLayersAndBordersDrawOverContent() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // A 10 by 20 rectangle that covers the left half of each 20 by 20 box in the second row.
        val left = Path().apply { addRect(androidx.compose.ui.geometry.Rect(0f, 0f, 10f, 20f)) }
        activity.setContent {
            Column {
                // Four 10 by 10 boxes, red, green, yellow and blue, in that order.
                Layout({
                    listOf(Color.Red, Color.Green, Color.Yellow, Color.Blue).forEach { Box(Modifier.background(it)) }
                }) { measurables, _ ->
                    val boxes = measurables.map { it.measure(Constraints.fixed(10, 10)) }
                    layout(100, 10) {
                        val scope = PlacingScope(this)
                        // Red and blue overlap at the origin: red's higher z-index keeps it on top although blue is placed later.
                        DispatchFunction(0, boxes[0], ZIndexModifier(2f))(scope)
                        // Green is shifted 20 to the right by its layer block, and yellow 40 by
                        // its graphics layer.
                        DispatchFunction(1, boxes[1], LayerBlockModifier { translationX = 20f })(scope)
                        DispatchFunction(2, boxes[2], GraphicsLayerModifier { translationX = 40f })(scope)
                        // Blue is placed through a layer transition whose value is 1, at the same
                        // origin as red.
                        DispatchFunction(6, boxes[3], LayerTransitionNode(FloatStateHolder(mutableFloatStateOf(1f))))(scope)
                    }
                }
                // The second Layout sits below the first in the Column, so its boxes start at y
                // 10.
                Layout({
                    // The first box draws the path's outline in green and the second draws the
                    // path in red; the blue background stays visible right of the path.
                    Box(Modifier.background(Color.Blue).drawWithContent { DispatchFunction(14, Outline.Generic(left), SolidColor(Color.Green))(this) })
                    Box(Modifier.background(Color.Blue).drawWithContent { DispatchFunction(15, left, SolidColor(Color.Red))(this) })
                }) { measurables, _ ->
                    val boxes = measurables.map { it.measure(Constraints.fixed(20, 20)) }
                    layout(40, 20) {
                        boxes[0].place(0, 0)
                        boxes[1].place(20, 0)
                    }
                }
            }
        }
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Pixel coordinates are taken relative to the content view's position in the window.
        val content = IntArray(2).also { activity.findViewById<View>(android.R.id.content)!!.getLocationInWindow(it) }
        fun pixel(x: Int, y: Int) = bitmap.getPixel(content[0] + x, content[1] + y)
        // x 5, y 5 is where red and blue overlap, and red is expected there.
        assertEquals(Color.Red.toArgb(), pixel(5, 5))
        assertEquals(Color.Green.toArgb(), pixel(25, 5))
        assertEquals(Color.Yellow.toArgb(), pixel(45, 5))
        // In the second row the path covers x 0 to 10, so x 5 is painted and x 15 shows blue; x 25
        // lies 5 into the second box.
        assertEquals(Color.Green.toArgb(), pixel(5, 15))
        assertEquals(Color.Blue.toArgb(), pixel(15, 15))
        assertEquals(Color.Red.toArgb(), pixel(25, 15))
        // Takes the activity through the rest of its lifecycle.
        controller.pause().stop().destroy()
    }

    @Test
    fun onlyTheDownEventSetsTheTouchDispatchState() {
        // One answer per event, in order, since removeAt(0) makes each call take the next one.
        val handled = mutableListOf<Boolean>(true, false, false)
        val filter = TouchInteropFilter { handled.removeAt(0) }
        val state = DispatchState(0)
        fun send(action: Int) = DispatchFunction(8, state, filter)(MotionEvent.obtain(0L, 0L, action, 1f, 1f, 0))
        send(MotionEvent.ACTION_DOWN)
        send(MotionEvent.ACTION_MOVE)
        // After a handled down and a move, the state is expected to be 2.
        assertEquals(2, state.value)
        send(MotionEvent.ACTION_DOWN)
        // A second down, which the filter does not handle, is expected to set the state to 3.
        assertEquals(3, state.value)
        // All three answers were used, so the filter saw every event, the move included.
        assertTrue(handled.isEmpty())
    }

    @Test
    fun insetsListenersStayUntilTheLastAccessIsDisposed() {
        val holder = WindowInsetsHolder()
        val view = View(app)
        val insets = WindowInsetsCompat.Builder().build()
        val first = DispatchFunction(21, holder, view)(effect) as DisposableEffectResult
        val second = DispatchFunction(21, holder, view)(effect) as DisposableEffectResult
        // Each registration counts as one access.
        assertEquals(2, holder.accessCount)
        first.dispose()
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        // One registration remains, so the listener still stores the insets.
        assertEquals(insets, holder.insets)
        second.dispose()
        // Cleared first, so the next check shows whether the listener ran at all.
        holder.insets = null
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        // After the last dispose, the view's listener no longer writes to the holder.
        assertNull(holder.insets)
    }

    @Test
    fun configurationCallbacksRunOnTheApplicationUntilDisposed() {
        val cache = mutableMapOf<Any?, Any?>("icon" to 1)
        // Registers the callbacks on the application; a configuration change then empties the
        // cache.
        val registration = DispatchFunction(22, app, ConfigurationCallbacks(cache))(effect) as DisposableEffectResult
        app.onConfigurationChanged(Configuration())
        assertTrue(cache.isEmpty())
        registration.dispose()
        cache["icon"] = 1
        app.onConfigurationChanged(Configuration())
        // After dispose the callbacks no longer run, so the refilled cache keeps its entry.
        assertEquals(1, cache.size)
    }

    @Test
    fun cancelledFrameWaitRemovesItsChoreographerCallback() {
        val ran = mutableListOf<String>()
        val choreographer = Choreographer.getInstance()
        val cancelled = Choreographer.FrameCallback { ran += "cancelled" }
        choreographer.postFrameCallback(cancelled)
        // A second callback that is not cancelled shows that frames do run.
        choreographer.postFrameCallback { ran += "kept" }
        DispatchFunction(24, FrameClock(choreographer), cancelled)(CancellationException())
        // Advancing the clock 100 ms lets the choreographer fire its pending frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("kept"), ran)
    }

    @Test
    fun backKeyUpInSelectionModeClearsTheSelection() {
        val handles = HandleStateHolder(HandleMode.Selection)
        // The selection covers characters 1 to 4 of hello, and the handles are in selection mode.
        val manager = SelectionManager(handles, TextFieldValue("hello", TextRange(1, 4)))
        fun key(action: Int, code: Int) = DispatchFunction(99, handles, manager)(androidx.compose.ui.input.key.KeyEvent(KeyEvent(action, code))) as Boolean
        // Only releasing the back key acts; a press, or releasing another key, returns false.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // The selection collapses to its end, offset 4.
        assertEquals(TextRange(4), manager.value.selection)
        // A second release returns false, so the selection is cleared only once.
        assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun compositionContentIsSetOnceTheLifecycleIsCreatedAndNotAfterDisposal() {
        lateinit var registry: LifecycleRegistry
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = registry
        }
        // createUnsafe skips the registry's main-thread checks, and the owner is already resumed
        // before the content is set.
        registry = LifecycleRegistry.createUnsafe(owner).apply { currentState = Lifecycle.State.RESUMED }
        // The applier ignores every tree change, so only the content lambda's runs are observed.
        val applier = object : AbstractApplier<Unit>(Unit) {
            override fun insertTopDown(index: Int, instance: Unit) {}
            override fun insertBottomUp(index: Int, instance: Unit) {}
            override fun remove(index: Int, count: Int) {}
            override fun move(from: Int, to: Int, count: Int) {}
            override fun onClear() {}
        }
        // The composition chain that the lifecycle wrapper sets content into.
        val composition = LifecycleComposition(ContentComposition(Composition(applier, Recomposer(EmptyCoroutineContext))))
        var runs = 0
        val content: @Composable () -> Unit = { runs++ }
        @Suppress("UNCHECKED_CAST")
        DispatchFunction(25, composition, content as (Any?, Any?) -> Any?)(ViewTreeOwners(owner))
        assertSame(registry, composition.addedLifecycle)
        assertEquals(1, runs)

        registry.currentState = Lifecycle.State.DESTROYED
        // Moving the lifecycle to destroyed disposes the composition.
        assertTrue(composition.disposed)
        DispatchFunction(25, composition, content as (Any?, Any?) -> Any?)(ViewTreeOwners(owner))
        // Content set after disposal never runs, so runs stays at 1.
        assertEquals(1, runs)
    }
}
