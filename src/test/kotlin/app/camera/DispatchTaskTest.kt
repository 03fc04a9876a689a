package app.camera

import android.graphics.Typeface
import android.net.Uri
import android.webkit.PermissionRequest
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.preview.SessionPhase
import app.util.Completer
import app.view.TypefaceHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {

    @Test
    fun grantsTheWebViewPermissionRequest() {
        var granted: Array<String>? = null
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("http://127.0.0.1")
            override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        }
        DispatchTask(20, request, request.resources).run()
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted)
        DispatchTask(20, null, arrayOf<String>()).run()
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
        val config = object : UseCaseSetup() { override fun toString() = "attached" }
        val registry = app.capture.UseCaseRegistry(state, config)
        DispatchTask(17, registry, "attached").run()
        DispatchTask(17, registry, "activeOnly").run()
        assertEquals(listOf("attached"), map.keys.toList())
        assertFalse(map["attached"]!!.active)
        assertEquals(2, registry.refreshes)

        val out = Completer<Boolean>()
        DispatchTask(18, registry, out).run()
        assertTrue(out.future.get())
        registry.activeConfig = null
        val none = Completer<Boolean>()
        DispatchTask(18, registry, none).run()
        assertFalse(none.future.get())
    }

    @Test
    fun terminatesADeferrableSurface() {
        val surface = DeferrableSurface()
        DeferrableSurface.openCount.set(2)
        surface.future.set(null)
        DispatchTask(0, surface, "trace").run()
        assertEquals(1, DeferrableSurface.openCount.get())

        val failed = DeferrableSurface()
        failed.future.setException(RuntimeException("gone"))
        val e = runCatching { DispatchTask(0, failed, "trace").run() }.exceptionOrNull()
        assertTrue(e is IllegalArgumentException)
        assertEquals(1, DeferrableSurface.openCount.get())
    }

    @Test
    fun previewStreamFollowsTheCameraState() {
        val observable = StateObservable()
        val request = SessionRequest(StreamSession("device"))
        DispatchTask(1, observable, request).run()
        observable.liveData.value = StateEvent(CameraState.OPEN)
        ShadowLooper.idleMainLooper()
        assertEquals(SessionPhase.STREAMING, request.session.phase)
        assertTrue(request.session.started)
        assertNull(request.session.pending)

        observable.liveData.value = StateEvent(CameraState.CLOSED)
        assertEquals(SessionPhase.IDLE, request.session.phase)
        assertFalse(request.session.started)

        request.active.set(false)
        observable.liveData.value = StateEvent(CameraState.OPEN)
        assertFalse(request.session.started)
    }

    @Test
    fun removesTheListenersAResultCompletes() {
        val batch = app.capture.CaptureBatch()
        val done = app.capture.CaptureListener { true }
        val waiting = app.capture.CaptureListener { false }
        batch.listeners += listOf(done, waiting)
        DispatchTask(16, batch, org.robolectric.shadows.ShadowTotalCaptureResult.newTotalCaptureResult()).run()
        assertEquals(setOf(waiting), batch.listeners)
    }
}
