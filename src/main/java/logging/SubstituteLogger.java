/*
 * Logger that forwards each logging and is*Enabled call to whichever logger getDelegate picks at
 * that moment. Once a delegate is set, calls go to it. A logger flagged as created after
 * initialization otherwise falls back to the no-op logger, and any other logger falls back to a
 * lazily built EventRecordingLogger that shares its name and event queue. Identity depends on the
 * name alone.
 */
package logging;

import java.lang.reflect.Method;
import java.nio.channels.spi.AbstractSelector;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.BundledLogger;

public final class SubstituteLogger implements BundledLogger {
    /**
     * Declared volatile so that a delegate set on one thread is seen by logging calls on other
     * threads; while it is null, getDelegate picks a fallback.
     */
    public volatile BundledLogger delegate;
    /**
     * Set by isDelegateEventAware when the delegate's class has a public log(LoggingEvent) method;
     * it stays null otherwise.
     */
    public Method logMethod;
    /**
     * Built on first need by getDelegate and reused after that.
     */
    public EventRecordingLogger eventRecorder;
    public Boolean delegateMethodFound;
    public final String name;
    public final Queue<org.slf4j.event.LoggingEvent> eventQueue;
    /**
     * When true, getDelegate never builds a recorder and returns the no-op logger until a delegate
     * is set.
     */
    public final boolean createdPostInitialization;

    /**
     * The queue reference is kept, so events recorded later are added to the caller's own queue.
     */
    public SubstituteLogger(String name, LinkedBlockingQueue<org.slf4j.event.LoggingEvent> queue, boolean postInitialization) {
        this.name = name;
        this.eventQueue = queue;
        this.createdPostInitialization = postInitialization;
    }

    public final BundledLogger getDelegate() {
        // A set delegate wins over both fallbacks, even when createdPostInitialization is true.
        if (this.delegate != null) {
            return this.delegate;
        } else if (this.createdPostInitialization) {
            return NopLogger.INSTANCE;
        } else {
            // Created once and cached in eventRecorder, so later calls reuse the same recorder
            // with this logger's name and queue.
            if (this.eventRecorder == null) {
                EventRecordingLogger eventLogger = new EventRecordingLogger();
                eventLogger.logger = this;
                eventLogger.name = name;
                eventLogger.eventQueue = eventQueue;
                this.eventRecorder = eventLogger;
            }
            return this.eventRecorder;
        }
    }

    /**
     * Checks whether the delegate's class has a public log(org.slf4j.event.LoggingEvent) method and caches the answer, a
     * negative one included.
     */
    public final boolean isDelegateEventAware() {
        if (delegateMethodFound != null)
            return delegateMethodFound;
        try {
            // delegate must be non-null before this is called. getMethod finds public methods
            // only, including inherited ones.
            logMethod = delegate.getClass().getMethod("log", org.slf4j.event.LoggingEvent.class);
            delegateMethodFound = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            delegateMethodFound = Boolean.FALSE;
        }
        return delegateMethodFound;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> clss = o.getClass();
            // Requires the exact class rather than instanceof; the class is final, so no subclass
            // can match.
            if (SubstituteLogger.class == clss) {
                SubstituteLogger that = (SubstituteLogger) o;
                // Only names are compared, which matches hashCode. For example, two loggers named
                // "db" with different queues or delegates are equal.
                if (!name.equals(that.name)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        // Level checks ask the current delegate on each call, so the answer can change once a
        // delegate is set.
        return this.getDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return this.getDelegate().isWarnEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return this.getDelegate().isErrorEnabled();
    }

    @Override
    public final boolean isTraceEnabled() {
        return this.getDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.getDelegate().isDebugEnabled();
    }

    @Override
    public final void info(String msg, Object... args) {
        // Each logging method from here down calls getDelegate anew and passes its arguments
        // through unchanged. Before a delegate exists, the call reaches the recorder or the no-op
        // logger.
        this.getDelegate().info(msg, args);
    }

    @Override
    public final void error(String msg, Object... args) {
        this.getDelegate().error(msg, args);
    }

    @Override
    public final void warn(String msg, Object... args) {
        this.getDelegate().warn(msg, args);
    }

    @Override
    public final void debug(String msg, Object arg) {
        this.getDelegate().debug(msg, arg);
    }

    @Override
    public final void error(String msg, Object arg1, Object arg2) {
        this.getDelegate().error(msg, arg1, arg2);
    }

    @Override
    public final void warn(String msg, Object arg1, Object arg2) {
        this.getDelegate().warn(msg, arg1, arg2);
    }

    @Override
    public final void trace(String msg, Object arg1, Object arg2) {
        this.getDelegate().trace(msg, arg1, arg2);
    }

    @Override
    public final void debug(String msg, Object arg1, Object arg2) {
        this.getDelegate().debug(msg, arg1, arg2);
    }

    @Override
    public final void info(String msg, Object arg1, Object arg2) {
        this.getDelegate().info(msg, arg1, arg2);
    }

    @Override
    public final void warn(String msg, Object arg) {
        this.getDelegate().warn(msg, arg);
    }

    @Override
    public final void debug(String msg, Object... args) {
        this.getDelegate().debug(msg, args);
    }

    @Override
    public final void warn(String msg, Throwable t) {
        this.getDelegate().warn(msg, t);
    }

    @Override
    public final void error(String msg) {
        this.getDelegate().error(msg);
    }

    @Override
    public final void infoConfiguredNamedGroups(String msg) {
        this.getDelegate().infoConfiguredNamedGroups(msg);
    }

    @Override
    public final void warn(String msg) {
        this.getDelegate().warn(msg);
    }

    @Override
    public final void info(String msg) {
        this.getDelegate().info(msg);
    }

    @Override
    public final void error(String msg, Throwable t) {
        this.getDelegate().error(msg, t);
    }

    @Override
    public final void debug(String msg) {
        this.getDelegate().debug(msg);
    }

    @Override
    public final void trace(String msg, Throwable t) {
        this.getDelegate().trace(msg, t);
    }

    @Override
    public final void trace(String msg) {
        this.getDelegate().trace(msg);
    }

    @Override
    public final void debug(String msg, Throwable t) {
        this.getDelegate().debug(msg, t);
    }

    @Override
    public final void errorInvalidLeakDetectorClass(String msg) {
        this.getDelegate().errorInvalidLeakDetectorClass(msg);
    }

    @Override
    public final String getName() {
        // Returns the name given at construction, never the delegate's name.
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final void traceInstrumentedSelector(AbstractSelector abstractSelector) {
        // Forwarded like the rest, so the selector reaches whichever logger getDelegate returns.
        this.getDelegate().traceInstrumentedSelector(abstractSelector);
    }
}
