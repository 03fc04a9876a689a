/*
 * Checks two logging bridges. A log4j-backed logger must fill "{}" placeholders and report the
 * calling class. The slf4j-backed logger from ExternalLoggerFactory must forward each level to
 * whatever logger factory LoggerBootstrap holds. A third test expects reading
 * LoggerProvider.factory to fail with NoClassDefFoundError.
 */
package app.logging.bridge

import java.io.StringWriter
import java.util.concurrent.LinkedBlockingQueue
import logging.LoggerBootstrap
import logging.LoggerContext
import org.apache.log4j.Level
import org.apache.log4j.Logger
import org.apache.log4j.PatternLayout
import org.apache.log4j.WriterAppender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.slf4j.ILoggerFactory
import org.slf4j.event.LoggingEvent
import logging.EventRecordingLogger

class BridgeLoggersTest {
  @Test
  fun log4jRecordCarriesTheFormattedMessageAndTheCallerClass() {
    val out = StringWriter()
    // The appender writes level, caller class and message; turning additivity off keeps parent
    // loggers' appenders from adding lines to the captured text.
    Logger.getLogger("bridge.log4j").apply {
      level = Level.ALL
      additivity = false
      addAppender(WriterAppender(PatternLayout("%p %C %m%n"), out))
    }
    val logger = Log4jLoggerFactory.INSTANCE.newLogger("bridge.log4j")
    logger.info("hello {} and {}", "a", "b")
    logger.errorInvalidLeakDetectorClass("Foo")
    // The %C column must name this test class, not the bridge, so the bridge has to report the
    // frame of its caller.
    val caller = javaClass.name
    assertEquals(
      listOf("INFO $caller hello a and b", "ERROR $caller Class Foo does not inherit from ResourceLeakDetector."),
      out.toString().lines().filter { it.isNotEmpty() })
  }

  @Test
  fun slf4jBridgeForwardsEachLevel() {
    val events = LinkedBlockingQueue<LoggingEvent>()
    // Installs a context whose factory makes recording loggers that put every event into events
    // under the requested name.
    LoggerBootstrap.context = LoggerContext { ILoggerFactory { name -> EventRecordingLogger().apply { this.name = name; eventQueue = events } } }
    try {
      val logger = ExternalLoggerFactory(1).newLogger("net")
      logger.trace("t {} {}", 1, 2)
      logger.traceUnsafeUnavailable(Exception())
      logger.debug("d {}", 1)
      logger.info("i")
      logger.warn("w", Exception())
      logger.error("e {}", 1, 2)
      assertEquals("net", logger.name())
      assertEquals(
        listOf("TRACE t {} {}", "TRACE Could not determine if Unsafe is available", "DEBUG d {}", "INFO i", "WARN w",
          "ERROR e {}"),
        events.map { "${it.level} ${it.message}" })
    } finally {
      // Reset in finally so the installed context cannot reach other tests, including the
      // NoClassDefFoundError check.
      LoggerBootstrap.context = null
    }
  }

  @Test
  fun slf4jBridgeRefusesTheNopFactory() {
    assertThrows(NoClassDefFoundError::class.java) { LoggerProvider.factory }
  }
}
