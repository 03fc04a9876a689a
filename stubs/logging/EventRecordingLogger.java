// Stands in for SLF4J's EventRecordingLogger in the bundled copy: a logger, every level on, that
// turns each call into a logging event in the substitute logger's queue.
package logging;

import java.nio.channels.spi.AbstractSelector;
import java.util.Queue;

import logapi.BundledLogger;

import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.MessageFormatter;

public class EventRecordingLogger implements BundledLogger {
    public SubstituteLogger logger;
    public String name;
    public Queue<LoggingEvent> eventQueue;

    /**
     * Unlike SLF4J's recorder, the event gets no marker and no logger, only the logger's name.
     */
    private void record(Level level, String msg, Object[] args, Throwable t) {
        // As in SLF4J, a throwable ending the arguments is the record's throwable.
        Throwable candidate = MessageFormatter.getThrowableCandidate(args);
        if (t == null && candidate != null) {
            args = MessageFormatter.trimmedCopy(args);
            t = candidate;
        }
        SubstituteLoggingEvent event = new SubstituteLoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLoggerName(name);
        event.setMessage(msg);
        event.setArgumentArray(args);
        event.setThrowable(t);
        event.setThreadName(Thread.currentThread().getName());
        eventQueue.add(event);
    }

    @Override public String getName() { return name; }

    @Override public boolean isTraceEnabled() { return true; }
    @Override public boolean isDebugEnabled() { return true; }
    @Override public boolean isInfoEnabled() { return true; }
    @Override public boolean isWarnEnabled() { return true; }
    @Override public boolean isErrorEnabled() { return true; }

    @Override public void trace(String msg) { record(Level.TRACE, msg, null, null); }
    @Override public void debug(String msg) { record(Level.DEBUG, msg, null, null); }
    @Override public void info(String msg) { record(Level.INFO, msg, null, null); }
    @Override public void infoConfiguredNamedGroups(String s) {
        record(Level.INFO, "Using configured namedGroups -D 'jdk.tls.namedGroup': {} ", new Object[] {s}, null);
    }
    @Override public void warn(String msg) { record(Level.WARN, msg, null, null); }
    @Override public void error(String msg) { record(Level.ERROR, msg, null, null); }
    @Override public void errorInvalidLeakDetectorClass(String s) {
        record(Level.ERROR, "Class {} does not inherit from ResourceLeakDetector.", new Object[] {s}, null);
    }

    @Override public void debug(String msg, Object arg) { record(Level.DEBUG, msg, new Object[] {arg}, null); }
    @Override public void warn(String msg, Object arg) { record(Level.WARN, msg, new Object[] {arg}, null); }

    @Override public void trace(String msg, Object arg1, Object arg2) { record(Level.TRACE, msg, new Object[] {arg1, arg2}, null); }
    @Override public void debug(String msg, Object arg1, Object arg2) { record(Level.DEBUG, msg, new Object[] {arg1, arg2}, null); }
    @Override public void info(String msg, Object arg1, Object arg2) { record(Level.INFO, msg, new Object[] {arg1, arg2}, null); }
    @Override public void warn(String msg, Object arg1, Object arg2) { record(Level.WARN, msg, new Object[] {arg1, arg2}, null); }
    @Override public void error(String msg, Object arg1, Object arg2) { record(Level.ERROR, msg, new Object[] {arg1, arg2}, null); }

    @Override public void debug(String msg, Object... args) { record(Level.DEBUG, msg, args, null); }
    /**
     * info(msg, t) arrives here from BundledLogger as info(msg, new Object[] {t}); record moves t
     * out, leaving an empty argument array where the other Throwable forms give null.
     */
    @Override public void info(String msg, Object... args) { record(Level.INFO, msg, args, null); }
    @Override public void warn(String msg, Object... args) { record(Level.WARN, msg, args, null); }
    @Override public void error(String msg, Object... args) { record(Level.ERROR, msg, args, null); }

    /**
     * BundledLogger formats trace(format, arg) and trace(format, args...) before calling this, so
     * their events hold finished text and no arguments.
     */
    @Override public void trace(String msg, Throwable t) { record(Level.TRACE, msg, null, t); }
    @Override public void debug(String msg, Throwable t) { record(Level.DEBUG, msg, null, t); }
    @Override public void warn(String msg, Throwable t) { record(Level.WARN, msg, null, t); }
    @Override public void error(String msg, Throwable t) { record(Level.ERROR, msg, null, t); }

    @Override public void traceInstrumentedSelector(AbstractSelector selector) {
        record(Level.TRACE, "instrumented a special java.util.Set into: {}", new Object[] {selector}, null);
    }
}
