/*
 * Turns bridge logger calls into log4j log calls at INFO, DEBUG, WARN, ERROR or TRACE, formatting
 * {} templates with MessageFormatter and passing on the message and any throwable it yields. Trace
 * support is probed once in the constructor and stored, and every trace path reads that flag to
 * choose TRACE or DEBUG, so trace output falls back to DEBUG on a log4j without trace. Methods
 * that take only a plain string or a string and throwable skip the enabled check, since there is
 * nothing to format first.
 */
package app.logging.bridge;

import common.MessageFormatter;

import formatting.FormattedMessage;

import java.nio.channels.spi.AbstractSelector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Adapts a log4j Logger to the bridge logger API. Every record goes through log4j's log method
 * with this class's name as the caller class name, so log4j finds the caller's location. Methods
 * that format arguments check the level first, so nothing is formatted for a disabled level.
 */
public final class Log4jLogger extends AbstractBridgeLogger {
    /**
     * Same value for every instance; it must name this class, or location lookup would report this
     * adapter instead of the real caller.
     */
    static final String FQCN = Log4jLogger.class.getName();
    public final transient Logger logger;
    /**
     * Fixed at construction: true only when the wrapped logger's class has isTraceEnabled at run
     * time; every trace method reads it to pick TRACE or DEBUG.
     */
    public final boolean traceEnabled;

    public Log4jLogger(final Logger logger) {
        super(logger.getName());
        this.logger = logger;
        // Called after logger is assigned, since the probe calls a method on it.
        traceEnabled = isTraceSupported();
    }

    /**
     * Checks whether the wrapped logger offers {@code isTraceEnabled()}.
     */
    public boolean isTraceSupported() {
        try {
            logger.isTraceEnabled();
            return true;
        } catch (final NoSuchMethodError ignored) {
            return false;
        }
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public void infoConfiguredNamedGroups(final String s) {
        if (logger.isInfoEnabled()) {
            // The single {} in the template receives s.
            FormattedMessage fm = MessageFormatter.format("Using configured namedGroups -D 'jdk.tls.namedGroup': {} ", s);
            logger.log(FQCN, Level.INFO, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void info(final String s) {
        // No enabled check here: with nothing to format, the string goes straight to log4j.
        logger.log(FQCN, Level.INFO, s, null);
    }

    @Override
    public void info(final String s, final Object... objects) {
        if (logger.isInfoEnabled()) {
            FormattedMessage fm = MessageFormatter.arrayFormat(s, objects);
            logger.log(FQCN, Level.INFO, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void info(final String s, final Object o, final Object o1) {
        if (logger.isInfoEnabled()) {
            FormattedMessage fm = MessageFormatter.format(s, o, o1);
            logger.log(FQCN, Level.INFO, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return traceEnabled
                ? logger.isTraceEnabled()
                : logger.isDebugEnabled();
    }

    @Override
    public void debug(final String s) {
        logger.log(FQCN, Level.DEBUG, s, null);
    }

    @Override
    public void debug(final String s, final Object o) {
        if (logger.isDebugEnabled()) {
            FormattedMessage fm = MessageFormatter.format(s, o);
            logger.log(FQCN, Level.DEBUG, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void debug(final String s, final Object o, final Object o1) {
        if (logger.isDebugEnabled()) {
            FormattedMessage fm = MessageFormatter.format(s, o, o1);
            logger.log(FQCN, Level.DEBUG, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void debug(final String s, final Object... objects) {
        if (logger.isDebugEnabled()) {
            FormattedMessage fm = MessageFormatter.arrayFormat(s, objects);
            logger.log(FQCN, Level.DEBUG, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void warn(final String s, final Object o) {
        // WARN is tested with isEnabledFor(Level.WARN), the same test isWarnEnabled uses.
        if (logger.isEnabledFor(Level.WARN)) {
            FormattedMessage fm = MessageFormatter.format(s, o);
            logger.log(FQCN, Level.WARN, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void warn(final String s, final Object o, final Object o1) {
        if (logger.isEnabledFor(Level.WARN)) {
            FormattedMessage fm = MessageFormatter.format(s, o, o1);
            logger.log(FQCN, Level.WARN, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void warn(final String s, final Object... objects) {
        if (logger.isEnabledFor(Level.WARN)) {
            FormattedMessage fm = MessageFormatter.arrayFormat(s, objects);
            logger.log(FQCN, Level.WARN, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void debug(final String s, final Throwable throwable) {
        logger.log(FQCN, Level.DEBUG, s, throwable);
    }

    @Override
    public void warn(final String s) {
        logger.log(FQCN, Level.WARN, s, null);
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isEnabledFor(Level.WARN);
    }

    @Override
    public void warn(final String s, final Throwable throwable) {
        logger.log(FQCN, Level.WARN, s, throwable);
    }

    @Override
    public void trace(final String s, final Object o, final Object o1) {
        // Goes through isTraceEnabled so the guard follows the same TRACE-or-DEBUG fallback as the
        // level chosen below.
        if (isTraceEnabled()) {
            FormattedMessage fm = MessageFormatter.format(s, o, o1);
            // For example, with traceEnabled false and DEBUG on, the guard passes and the record
            // is written at DEBUG.
            logger.log(FQCN, traceEnabled ? Level.TRACE : Level.DEBUG, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void traceInstrumentedSelector(final AbstractSelector selector) {
        if (isTraceEnabled()) {
            FormattedMessage fm = MessageFormatter.format("instrumented a special java.util.Set into: {}", selector);
            logger.log(FQCN, traceEnabled ? Level.TRACE : Level.DEBUG, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void traceUnsafeUnavailable(final Throwable throwable) {
        // Logs with no guard, unlike the other trace methods; the fixed text needs no formatting.
        logger.log(FQCN, traceEnabled ? Level.TRACE : Level.DEBUG, "Could not determine if Unsafe is available", throwable);
    }

    @Override
    public void errorInvalidLeakDetectorClass(final String s) {
        if (logger.isEnabledFor(Level.ERROR)) {
            // s fills the {} with the name of the class that failed the check.
            FormattedMessage fm = MessageFormatter.format("Class {} does not inherit from ResourceLeakDetector.", s);
            logger.log(FQCN, Level.ERROR, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void error(final String s) {
        logger.log(FQCN, Level.ERROR, s, null);
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isEnabledFor(Level.ERROR);
    }

    @Override
    public void error(final String s, final Object... objects) {
        // Same guard-then-format pattern as info and debug, at ERROR.
        if (logger.isEnabledFor(Level.ERROR)) {
            FormattedMessage fm = MessageFormatter.arrayFormat(s, objects);
            logger.log(FQCN, Level.ERROR, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void error(final String s, final Object o, final Object o1) {
        if (logger.isEnabledFor(Level.ERROR)) {
            FormattedMessage fm = MessageFormatter.format(s, o, o1);
            logger.log(FQCN, Level.ERROR, fm.getMessage(), fm.getThrowable());
        }
    }

    @Override
    public void error(final String s, final Throwable throwable) {
        logger.log(FQCN, Level.ERROR, s, throwable);
    }
}
