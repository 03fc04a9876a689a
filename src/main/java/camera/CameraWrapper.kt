/*
 * CameraWrapper keeps one untyped delegate and implements many unrelated interfaces by casting
 * that delegate to the type each method needs, such as an image reader, a lock, an event store, a
 * camera info source or an image plane. The constructor used decides what the delegate is, and so
 * which methods can be called. Any other method fails at its cast, and a null delegate fails every
 * cast. The class keeps no state besides the delegate.
 */
package camera

import app.camera.ImageSource
import app.camera.ReaderCallback

import descriptors.PackagePartSource

import support.PackagePartUtils
import support.StateChecks

import ids.KnownIds

import app.model.ElementVisitor
import app.model.VisitTarget

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.view.Surface

import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.locks.Lock

import kotlin.jvm.internal.Ref

import store.SqlEventStore

import lookup.ClassInfo
import lookup.ClassLookup

import fragments.LookupFragment

import kotlin.reflect.jvm.internal.impl.name.ClassId

import sources.SourceInfo

import interop.SessionHolder
import interop.ZoomHandler

import characteristics.CameraInfoSource

import visitors.VisitorSource

import quirks.CaptureQuirk
import quirks.QuirkRegistry
import quirks.ValueQuirk

import registry.QuirkSet

import image.ImageHandle

import inject.ValueProvider

import sync.GuardedWork

import futures.ResultCallback

import events.EventPriority

import scheduling.PriorityConfig
import scheduling.SchedulerFlag
import scheduling.SchedulerSettings

import time.DefaultSources
import time.TimeSource

import options.OptionsBuilder

class CameraWrapper(@JvmField val delegate: Any?) : ValueProvider, GuardedWork, ClassLookup, ZoomHandler, VisitorSource, ResultCallback, ImageSource, VisitTarget {

    constructor(i: Int) : this(
        when (i) {
            // Only the value 10 selects the registered CaptureQuirk; any other int, such as 0 or
            // 11, falls back to DefaultSources.instance.
            10 -> QuirkRegistry.current.get(CaptureQuirk::class.java)
            else -> DefaultSources.instance
        }
    )

    /**
     * The delegate becomes the quirk's value, or null when the set has no ValueQuirk.
     */
    constructor(quirks: QuirkSet) : this((quirks.get(ValueQuirk::class.java) as ValueQuirk?)?.value)

    constructor(session: CameraCaptureSession) : this(SessionHolder(session, null))

    /**
     * Casting to Any? makes this call resolve to the primary constructor; without the cast,
     * this(lock) would pick this same Lock constructor again.
     */
    constructor(lock: Lock) : this(lock as Any?)

    override fun getCount(): Int = (delegate as ImageSource).getCount()

    // A pending image on the wrapped reader is an error; otherwise nothing is handed out.
    override fun getPendingCapture(): ImageHandle? {
        // A null from the wrapped reader leads to returning null; a non-null one reaches the throw
        // below.
        if ((delegate as ImageSource).getPendingCapture() != null) {
            StateChecks.checkState("Pending request should not be null", false)
            throw NullPointerException()
        }
        return null
    }

    override fun findClass(classId: ClassId): ClassInfo? {
        val packageFqName = classId.packageFqName
        // The lookup keeps only LookupFragment parts of the package and returns the first non-null
        // match, or null when no part has the class or the package has no parts.
        return PackagePartUtils.partsOf(delegate as PackagePartSource, packageFqName)
            .filterIsInstance<LookupFragment>()
            .firstNotNullOfOrNull { it.lookup.findClass(classId) }
    }

    override fun getSize(): Int = (delegate as ImageSource).getSize()

    override fun commit() = Unit

    override fun getIndex(): Int = (delegate as ImageSource).getIndex()

    override fun closeReader() = (delegate as ImageSource).closeReader()

    override fun onCaptureCompleted(result: TotalCaptureResult) {}

    override fun createVisitor(classId: ClassId, source: SourceInfo): ElementVisitor? {
        // The flag is set only for the marker id; every path returns null, so no visitor is ever
        // produced.
        if(classId == KnownIds.marker)
            ( delegate as Ref.BooleanRef).element = true
        return null
    }

    override fun execute(): Any? {
        val store = delegate as SqlEventStore
        // With a clock reading of 100000 and a maximum age of 60000, the threshold is 40000, and
        // only events stamped below 40000 are deleted.
        val threshold = store.clock.now() - store.config.maxEventAgeMs
        val database = store.database()
        database.beginTransaction()
        try {
            val numberOfDeletedEvents =
                    database.delete(
                            "events", "timestamp_ms < ?", arrayOf(threshold.toString()))
            database.setTransactionSuccessful()
            return numberOfDeletedEvents
        } finally {
            database.endTransaction()
        }
    }

    override fun unlock2() = (delegate as Lock).unlock()

    override fun lock2() = (delegate as Lock).lock()

    override fun get(): Any? {
        val clock = (delegate as ValueProvider).get() as TimeSource?
        val map = HashMap<EventPriority, PriorityConfig>()

        map.put(EventPriority.DEFAULT, PriorityConfig(30000L, 86400000L, Collections.emptySet()))
        map.put(EventPriority.HIGHEST, PriorityConfig(1000L, 86400000L, Collections.emptySet()))

        val flags =
                Collections.unmodifiableSet(
                        HashSet(
                                Arrays.asList(
                                        SchedulerFlag.NETWORK_UNMETERED, SchedulerFlag.DEVICE_IDLE
                                )
                        )
                )
        // Only VERY_LOW is given scheduler flags; the other two priorities get an empty set.
        map.put(EventPriority.VERY_LOW, PriorityConfig(86400000L, 86400000L, flags))

        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Three priorities are configured above, so this throws whenever EventPriority declares
        // more than three values.
        if (map.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<EventPriority, PriorityConfig>()

        return SchedulerSettings(clock, map)
    }

    override fun onSuccess(result: Any?) = Unit

    override fun getMaxZoom(): Float {
        // A missing value or any value below 1 gives 1.0, so 0.5 becomes 1.0 while 4.0 is returned
        // unchanged.
        val maxZoom = (delegate as CameraInfoSource).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: return 1.0F
        if (maxZoom < 1.0F) return 1.0F
        return maxZoom
    }

    override fun onChange(options: OptionsBuilder) {}

    override fun getZoomRatio(): Float = 1.0F

    override fun onReset() {}

    /**
     * These plane accessors need a delegate that is an Image.Plane, which no constructor here
     * besides the primary one can supply.
     */
    val buffer: ByteBuffer get() = (delegate as Image.Plane).buffer
    val pixelStride: Int get() = (delegate as Image.Plane).pixelStride
    override fun getSurface(): Surface = (delegate as ImageSource).getSurface()
    override fun getCurrentRequest(): ImageHandle? {
        if ((delegate as ImageSource).getCurrentRequest() != null) {
            StateChecks.checkState("Pending request should not be null", false)
            throw NullPointerException()
        }
        return null
    }
    val rowStride: Int get() = (delegate as Image.Plane).rowStride
    override fun getState(): Int = (delegate as ImageSource).getState()

    /**
     * A failed result closes the wrapped handle, while a successful one does nothing.
     */
    override fun onFailure(throwable: Throwable) = (delegate as ImageHandle).close()

    override fun stop() = (delegate as ImageSource).stop()

    // Listeners are told about this wrapper rather than the wrapped reader.
    override fun setCallback(callback: ReaderCallback, executor: Executor) =
        (delegate as ImageSource).setCallback(object : ReaderCallback {
            // The executor is passed to the wrapped reader unchanged; only the reader argument
            // given to the listener is replaced.
            override fun onImageAvailable(reader: ImageSource) = callback.onImageAvailable(this@CameraWrapper)
        }, executor)
}
