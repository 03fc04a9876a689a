/*
 * Tests the NOP logger factory and SubstituteLogger. A substitute records events into its queue
 * until a delegate is set, after which calls go to the delegate. It also reports whether that
 * delegate takes events directly.
 */
package logging

import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.slf4j.event.LoggingEvent

class LoggersTest {
  /**
   * Each recorder gets its own queue, so its events are read back apart from the substitute's.
   */
  private fun recorder(name: String) = EventRecordingLogger().apply { this.name = name; eventQueue = LinkedBlockingQueue() }

  /**
   * Renders an event as level, logger name, unformatted message and argument list, so "up {}" with
   * 1 reads "INFO app up {} [1]".
   */
  private fun LoggingEvent.line() = "$level $loggerName $message ${argumentArray?.toList()}"

  @Test
  fun nopFactoryHandsOutTheNopLoggerThatDropsCalls() {
    val logger = NopLoggerFactory().getLogger("any")
    assertSame(NopLogger.INSTANCE, logger)
    assertEquals("NOP", logger.name)
    assertEquals("logging.NopLogger(NOP)", logger.toString())
    assertFalse(logger.isErrorEnabled)
    // A substitute made after initialization goes straight to the NOP logger: nothing is recorded.
    val queue = LinkedBlockingQueue<LoggingEvent>()
    SubstituteLogger("late", queue, true).error("dropped")
    assertTrue(queue.isEmpty())
  }

  @Test
  fun substituteRecordsEventsUntilItsDelegateIsSet() {
    val queue = LinkedBlockingQueue<LoggingEvent>()
    val logger = SubstituteLogger("app", queue, false)
    logger.info("up {}", 1)
    logger.debug("failed", IllegalStateException("x"))
    val target = recorder("target")
    logger.delegate = target
    logger.warn("later {} {}", 2, 3)
    // The debug call passed a throwable and no arguments, so its argument list prints as null and
    // the exception becomes the event's throwable.
    assertEquals(listOf("INFO app up {} [1]", "DEBUG app failed null"), queue.map { it.line() })
    assertEquals("x", queue.last().throwable.message)
    // Once delegated, the event carries the delegate's name, target, not the substitute's.
    assertEquals(listOf("WARN target later {} {} [2, 3]"), target.eventQueue.map { it.line() })
    assertEquals("app", logger.name)
  }

  @Test
  fun substituteTellsWhetherItsDelegateTakesEvents() {
    val plain = SubstituteLogger("a", LinkedBlockingQueue(), false).apply { delegate = recorder("a") }
    val aware = SubstituteLogger("b", LinkedBlockingQueue(), false).apply {
      // The added log(LoggingEvent) method is what sets this delegate apart from the plain
      // recorder.
      delegate = object : EventRecordingLogger() { fun log(event: LoggingEvent) {} }
    }
    assertFalse(plain.isDelegateEventAware)
    assertTrue(aware.isDelegateEventAware)
  }
}
