/*
 * Checks DispatchTask by the kind number it is built with. Kind 20 grants a WebView permission
 * request, 99 sets a typeface, 17 and 18 act on a use case registry, and 0 throws on a failed
 * surface.
 */
package app.camera

import android.graphics.Typeface
import android.net.Uri
import android.webkit.PermissionRequest
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.Completer
import app.view.TypefaceHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {

    @Test
    fun grantsTheWebViewPermissionRequest() {
        var granted: Array<String>? = null
        // The request records the array it is granted, so the test can compare it with the
        // requested resources.
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.EMPTY
            override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        }
        DispatchTask(20, request, request.resources).run()
        assertArrayEquals(request.resources, granted)
    }

    @Test
    fun setsTheTypeface() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        DispatchTask(99, TypefaceHolder(view), Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, view.typeface)
    }

    @Test
    fun marksAUseCaseInactiveAndChecksTheActiveOne() {
        val state = MultiRoleWrapper("0")
        @Suppress("UNCHECKED_CAST")
        val map = state.secondary as LinkedHashMap<String, UseCaseEntry>
        map["attached"] = UseCaseEntry(null, null).apply { attached = true; active = true }
        map["activeOnly"] = UseCaseEntry(null, null).apply { active = true }
        // The setup's toString yields attached.
        val registry = app.capture.UseCaseRegistry(state, object : UseCaseSetup() { override fun toString() = "attached" })
        // Kind 17 keeps the attached entry and clears its active flag; on the entry that was only
        // active, it removes the entry from the map.
        DispatchTask(17, registry, "attached").run()
        DispatchTask(17, registry, "activeOnly").run()
        assertEquals(listOf("attached"), map.keys.toList())
        assertFalse(map["attached"]!!.active)
        val out = Completer<Boolean>()
        // Kind 18 then completes the Completer with true.
        DispatchTask(18, registry, out).run()
        assertTrue(out.future.get())
    }

    @Test
    fun unexpectedSurfaceTerminationFails() {
        val surface = DeferrableSurface()
        // The surface's future fails before the task runs, and the task answers with
        // IllegalArgumentException.
        surface.future.setException(RuntimeException("gone"))
        assertTrue(runCatching { DispatchTask(0, surface, "trace").run() }.exceptionOrNull() is IllegalArgumentException)
    }
}
