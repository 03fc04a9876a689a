/*
 * Logger that discards everything: each level reports disabled, each logging call returns at once
 * without reading its arguments, and getName always returns NOP. One shared INSTANCE is handed out
 * by NopLoggerFactory and used as a fallback by SubstituteLogger.
 */
package logging;

import java.io.Serializable;
import java.nio.channels.spi.AbstractSelector;

import logapi.BundledLogger;

public final class NopLogger implements BundledLogger, Serializable {
    /**
     * Shared instance; the class holds no fields, so one copy can serve every name.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final boolean isTraceEnabled() {
        // All five is*Enabled checks return false, so code that checks the level first never
        // builds a message for this logger.
        return false;
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final String getName() {
        // Returns the fixed name NOP, whatever name the logger was requested under.
        return "NOP";
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final String toString() {
        // Runtime class name followed by (NOP); for this class that gives
        // "logging.NopLogger(NOP)".
        return getClass().getName() + "(NOP)";
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    /**
     * Each logging method from here down has an empty body. Messages, arguments and throwables are
     * dropped, and null arguments cause no error.
     */
    @Override
    public final void debug(String msg, Object arg) {
    }

    @Override
    public final void error(String msg, Throwable t) {
    }

    @Override
    public final void debug(String msg, Object... args) {
    }

    @Override
    public final void errorInvalidLeakDetectorClass(String msg) {
    }

    @Override
    public final void trace(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void trace(String msg, Throwable t) {
    }

    @Override
    public final void trace(String msg) {
    }

    @Override
    public final void debug(String msg) {
    }

    @Override
    public final void debug(String msg, Throwable t) {
    }

    @Override
    public final void warn(String msg, Throwable t) {
    }

    @Override
    public final void info(String msg) {
    }

    @Override
    public final void infoConfiguredNamedGroups(String msg) {
    }

    @Override
    public final void debug(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void info(String msg, Object... args) {
    }

    @Override
    public final void warn(String msg, Object... args) {
    }

    @Override
    public final void info(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void warn(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void error(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void error(String msg, Object... args) {
    }

    /**
     * Also empty; the selector is never touched.
     */
    @Override
    public final void traceInstrumentedSelector(AbstractSelector selector) {
    }

    @Override
    public final void warn(String msg, Object arg) {
    }

    @Override
    public final void error(String msg) {
    }
}
