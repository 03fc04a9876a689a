package camera

import android.content.ContentValues
import android.hardware.camera2.CameraCharacteristics
import app.camera.ImageSource
import characteristics.CameraInfoSource
import descriptors.PackagePartSource
import events.EventPriority
import fragments.LookupFragment
import ids.KnownIds
import image.ImageHandle
import lookup.ClassInfo
import lookup.ClassLookup
import names.ClassReference
import names.QualifiedName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import scheduling.SchedulerSettings
import sources.SourceInfo
import store.SqlEventStore
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CameraWrapperTest {

    private fun zoom(max: Float?): Float {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        if (max != null) shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max)
        return CameraWrapper(CameraInfoSource(characteristics)).getMaxZoom()
    }

    @Test
    fun zoomLimitsFromCameraCharacteristics() {
        assertEquals(4f, zoom(4f))
        assertEquals(1f, zoom(0.5f))
        assertEquals(1f, zoom(null))
        assertEquals(1f, CameraWrapper(Any()).getZoomRatio())
    }

    @Test
    fun deviceQuirkValueBecomesTheDelegate() {
        assertEquals("v", CameraWrapper(registry.QuirkSet(listOf(quirks.ValueQuirk("v")))).delegate)
        assertNull(CameraWrapper(registry.QuirkSet(emptyList())).delegate)
    }

    @Test
    fun imageReaderWithoutMetadataRejectsPendingImagesAndReportsItself() {
        var pending: ImageHandle? = null
        var listener: app.camera.ReaderCallback? = null
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageSource::class.java)) { _, m, args ->
            when (m.name) {
                "getPendingCapture" -> pending
                "setCallback" -> { listener = args[0] as app.camera.ReaderCallback; Unit }
                else -> 0
            }
        } as ImageSource
        val wrapper = CameraWrapper(reader)
        assertNull(wrapper.getPendingCapture())
        pending = object : ImageHandle { override fun close() {} }
        assertEquals("Pending request should not be null", runCatching { wrapper.getPendingCapture() }.exceptionOrNull()?.message)
        var seen: ImageSource? = null
        wrapper.setCallback({ seen = it }, { it.run() })
        listener!!.onImageAvailable(reader)
        assertSame(wrapper, seen)
    }

    @Test
    fun eventStoreCleanUpDeletesOldEvents() {
        val store = SqlEventStore({ 100_000L }, SqlEventStore.Config(60_000L))
        for (t in listOf(30_000L, 50_000L)) store.database().insert("events", null, ContentValues().apply { put("timestamp_ms", t) })
        assertEquals(1, CameraWrapper(store).execute())
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(store.database(), "events"))
    }

    @Test
    fun schedulerConfigCoversEveryPriority() {
        val settings = CameraWrapper(0).get() as SchedulerSettings
        assertEquals(EventPriority.values().toSet(), settings.values.keys)
        assertEquals(1000L, settings.values[EventPriority.HIGHEST]!!.delta)
        val e = runCatching { CameraWrapper(inject.ValueProvider { null }).get() }.exceptionOrNull()
        assertEquals("missing required property: clock", e?.message)
    }

    @Test
    fun classDataIsFoundInThePackageFragments() {
        val id = ClassReference.topLevel(QualifiedName("p.A"))
        val lookup = object : ClassLookup { override fun findClass(classId: ClassReference) = if (classId == id) ClassInfo(classId, "data") else null }
        val source = PackagePartSource(mapOf(QualifiedName("p") to listOf(Any(), LookupFragment(lookup))))
        assertEquals("data", CameraWrapper(source).findClass(id)?.data)
        assertNull(CameraWrapper(source).findClass(ClassReference.topLevel(QualifiedName("p.B"))))
        assertNull(CameraWrapper(source).findClass(ClassReference.topLevel(QualifiedName("q.A"))))
    }

    @Test
    fun repeatableAnnotationVisitorFlagsTheContainerMarker() {
        val flag = Ref.BooleanRef()
        assertNull(CameraWrapper(flag).createVisitor(ClassReference.topLevel(QualifiedName("x.Y")), SourceInfo.NONE))
        assertFalse(flag.element)
        CameraWrapper(flag).createVisitor(KnownIds.marker, SourceInfo.NONE)
        assertTrue(flag.element)
    }

    @Test
    fun failedFutureClosesTheImage() {
        var closed = false
        CameraWrapper(object : ImageHandle { override fun close() { closed = true } }).onFailure(RuntimeException())
        assertTrue(closed)
    }
}
