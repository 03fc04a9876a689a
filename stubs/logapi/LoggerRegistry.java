// Stands in for SLF4J's LoggerFactory in the bundled copy: the factory of the bound LoggerContext,
// or the no-op factory while none is bound.
package logapi;

import logging.LoggerBootstrap;
import logging.NopLoggerFactory;

import org.slf4j.ILoggerFactory;

public final class LoggerRegistry {
    private static final NopLoggerFactory NOP = new NopLoggerFactory();

    public static ILoggerFactory getFactory() {
        // Never the substitute factory that SLF4J hands out during initialization.
        return LoggerBootstrap.context == null ? NOP : LoggerBootstrap.context.getLoggerFactory();
    }
}
