/*
 * Tests DispatchTask overloads, each pairing a collaborator with its input and doing the work in
 * run: telemetry logging, a submenu hover and event scheduling. In each telemetry case, the logger
 * or reporter gets a last lambda that appends what it sends to a list. The test runs the task,
 * then reads the log record written into the envelope or wrapper and the values set on the payload
 * or holder. The menu case records close and performAction calls along with the popup's
 * suppressClose flag at each call. The scheduling case inspects a LocalEventStore afterwards.
 */
package app.net.connect

import android.content.res.Resources
import android.view.MenuItem
import app.camera.MultiRoleWrapper
import app.mesh.ui.ArrayFrozenList
import app.mesh.ui.EventReporter
import app.mesh.ui.PipelineEvent
import app.mesh.ui.SourceDetails
import backend.BackendRegistry
import backends.DefaultBackend
import common.DataHolder
import envelope.EventEnvelope
import menu.MenuController
import menu.MenuEntry
import menu.MenuHolder
import menu.MenuPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import persistence.LocalEventStore
import scheduling.EventScheduler
import telemetry.EventKind
import telemetry.EventLogger
import telemetry.EventPayload
import telemetry.LogEventInfo
import telemetry.SourceInfo
import transport.Destination
import transport.Event
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * These are the expected languages: the system locale list as language tags, split at commas,
     * and compared whole against each record.
     */
    private val tags = Resources.getSystem().configuration.locales.toLanguageTags().split(",")

    @Test
    fun usageTelemetryRecords() {
        val sent = ArrayList<Any>()
        // Optional.empty() leaves the build version to the supplier, giving 2.3. The reporter
        // below passes Optional.of("9.9") and gets 9.9 instead.
        val logger = EventLogger("app", "1.0", Optional.empty(), { "2.3" }, "options", { sent += it })
        // An empty source name shows up as identifier NA in the record.
        val payload = EventPayload(SourceInfo(""))
        val envelope = EventEnvelope(payload)
        DispatchTask(logger, envelope, EventKind("detect"), "vision", 1).run()
        val info = envelope.event as LogEventInfo
        assertEquals(listOf("NA", "vision", "2.3", "app", "options"), listOf(info.identifier, info.eventName, info.buildVersion, info.appName, info.options))
        assertEquals(tags, info.languages)
        assertEquals("detect", payload.kind!!.name)
        // The envelope itself reaches the send lambda, exactly once.
        assertSame(envelope, sent.single())

        val reporter = EventReporter("app", "1.0", Optional.of("9.9"), { "2.3" }, null, { sent += it })
        val holder = DataHolder().apply { details = SourceDetails("face") }
        val container = MultiRoleWrapper(0, holder, null)
        DispatchTask(reporter, container, "pipeline").run()
        // For a MultiRoleWrapper the record lands in secondary, and its identifier comes from the
        // holder's SourceDetails.
        val record = container.secondary as LogEventInfo
        assertEquals(listOf("face", "pipeline", "9.9"), listOf(record.identifier, record.eventName, record.buildVersion))
        assertEquals(tags, (record.languages as ArrayFrozenList).toList())
        // Running the task also stamps the holder with INPUT_IMAGE_CONSTRUCTION.
        assertSame(PipelineEvent.INPUT_IMAGE_CONSTRUCTION, holder.kind)
        assertSame(container, sent.last())
    }

    @Test
    fun submenuHoverClosesShownMenuAndOpensSubmenu() {
        val popup = MenuPopup()
        val calls = ArrayList<String>()
        // Each log line captures suppressClose at the moment close is called, which makes the
        // order of flag changes visible.
        val menu = object : MenuController {
            override fun close(closeAllMenus: Boolean) {
                calls += "close $closeAllMenus ${popup.suppressClose}"
            }

            override fun performAction(item: MenuItem, presenter: Any?, flags: Int): Boolean {
                calls += "perform ${item.title} $flags"
                return true
            }
        }
        val item = object : MenuEntry, MenuItem by RoboMenuItem() {
            override fun hasSubMenu() = true
            override fun getTitle() = "more"
        }
        DispatchTask(MultiRoleWrapper(0, popup, null), MenuHolder(menu), item, menu).run()
        // close(false) runs while suppressClose is true, then the item is performed with flags 4;
        // afterwards the flag is false again.
        assertEquals(listOf("close false true", "perform more 4"), calls)
        assertEquals(false, popup.suppressClose)
    }

    @Test
    fun schedulingStoresDecoratedEventsForRegisteredBackends() {
        val store = LocalEventStore()
        // Only destination cct has a backend in the registry.
        val scheduler = EventScheduler(BackendRegistry(mapOf("cct" to DefaultBackend())), store)
        val known = Destination("cct")
        DispatchTask(scheduler, known, Event("ping")).run()
        val stored = store.eventsFor(known).single()
        assertEquals("ping", stored.name)
        // The stored event carries an sdk-version metadata entry that the Event passed in did not
        // set.
        assertTrue(stored.metadata.containsKey("sdk-version"))

        val unknown = Destination("missing")
        // A destination with no registered backend is dropped: run does not throw and nothing is
        // stored for it.
        DispatchTask(scheduler, unknown, Event("ping")).run()
        assertTrue(store.eventsFor(unknown).isEmpty())
    }
}
