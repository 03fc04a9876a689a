/*
 * Tests several CameraWrapper constructors, each wrapping a different collaborator. Camera
 * characteristics give the zoom limit, a SqlEventStore is used for clean-up, an int or a
 * ValueProvider produces scheduler settings, and a Ref.BooleanRef is used for an annotation
 * visitor. Each test builds the wrapper and calls the one method that goes with that collaborator.
 */
package camera

import android.content.ContentValues
import android.hardware.camera2.CameraCharacteristics
import characteristics.CameraInfoSource
import events.EventPriority
import ids.KnownIds
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import scheduling.SchedulerSettings
import sources.SourceInfo
import store.SqlEventStore
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CameraWrapperTest {

    /**
     * A null max leaves the characteristic unset, which covers cameras that report no digital
     * zoom.
     */
    private fun zoom(max: Float?): Float {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        if (max != null) shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max)
        return CameraWrapper(CameraInfoSource(characteristics)).getMaxZoom()
    }

    @Test
    fun zoomLimitsFromCameraCharacteristics() {
        assertEquals(4f, zoom(4f))
        // A maximum below 1 and a missing one both come out as 1.
        assertEquals(1f, zoom(0.5f))
        assertEquals(1f, zoom(null))
    }

    @Test
    fun eventStoreCleanUpDeletesOldEvents() {
        // With the clock at 100,000 ms, the rows from 30,000 and 50,000 are 70,000 and 50,000 ms
        // old. Only one is removed under Config(60_000L), as a 60,000 ms age limit would do.
        val store = SqlEventStore({ 100_000L }, SqlEventStore.Config(60_000L))
        for (t in listOf(30_000L, 50_000L)) store.database().insert("events", null, ContentValues().apply { put("timestamp_ms", t) })
        assertEquals(1, CameraWrapper(store).execute())
    }

    @Test
    fun schedulerConfigCoversEveryPriorityAndNeedsAClock() {
        // The settings map must hold a key for every EventPriority.
        assertEquals(EventPriority.values().toSet(), (CameraWrapper(0).get() as SchedulerSettings).values.keys)
        // A provider that returns null makes get fail with exactly this message.
        assertEquals("missing required property: clock", runCatching { CameraWrapper(inject.ValueProvider { null }).get() }.exceptionOrNull()?.message)
    }

    @Test
    fun repeatableAnnotationVisitorFlagsOnlyTheContainerMarker() {
        val flag = Ref.BooleanRef()
        // An ordinary class id leaves the flag false; only KnownIds.marker sets it.
        CameraWrapper(flag).createVisitor(ClassId.topLevel(FqName("x.Y")), SourceInfo.NONE)
        assertFalse(flag.element)
        CameraWrapper(flag).createVisitor(KnownIds.marker, SourceInfo.NONE)
        assertTrue(flag.element)
    }
}
