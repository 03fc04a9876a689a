// Stands in for org.slf4j.Logger as the bundled SLF4J copy keeps it: R8 kept only some of its methods
// (and specialised the bridge's three named messages). The forms it dropped hand on to the kept ones.
package logapi;

import org.slf4j.Marker;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

public interface BundledLogger extends ExternalLogger {
    /**
     * SLF4J's Logger leaves each of these forms abstract for every logger to implement; here they
     * default onto the forms the implementer keeps.
     */
    @Override default void trace(String format, Object arg) { trace(format, new Object[] {arg}); }
    @Override default void trace(String format, Object... args) {
        // No kept trace method takes an array: the message is formatted here.
        if (isTraceEnabled()) {
            // For example trace("a {} b", 5) ends as trace("a 5 b", null), so the implementer
            // never sees the pattern or the argument array.
            FormattingTuple tuple = MessageFormatter.arrayFormat(format, args);
            trace(tuple.getMessage(), tuple.getThrowable());
        }
    }

    @Override default void info(String format, Object arg) { info(format, new Object[] {arg}); }
    // A trailing throwable among the arguments is taken as the record's throwable.
    @Override default void info(String msg, Throwable t) { info(msg, new Object[] {t}); }

    @Override default void error(String format, Object arg) { error(format, new Object[] {arg}); }

    // The marker forms drop the marker.
    @Override default boolean isTraceEnabled(Marker marker) { return isTraceEnabled(); }
    @Override default void trace(Marker marker, String msg) { trace(msg); }
    @Override default void trace(Marker marker, String format, Object arg) { trace(format, arg); }
    @Override default void trace(Marker marker, String format, Object arg1, Object arg2) { trace(format, arg1, arg2); }
    @Override default void trace(Marker marker, String format, Object... args) { trace(format, args); }
    @Override default void trace(Marker marker, String msg, Throwable t) { trace(msg, t); }
    @Override default boolean isDebugEnabled(Marker marker) { return isDebugEnabled(); }
    @Override default void debug(Marker marker, String msg) { debug(msg); }
    @Override default void debug(Marker marker, String format, Object arg) { debug(format, arg); }
    @Override default void debug(Marker marker, String format, Object arg1, Object arg2) { debug(format, arg1, arg2); }
    @Override default void debug(Marker marker, String format, Object... args) { debug(format, args); }
    @Override default void debug(Marker marker, String msg, Throwable t) { debug(msg, t); }
    @Override default boolean isInfoEnabled(Marker marker) { return isInfoEnabled(); }
    @Override default void info(Marker marker, String msg) { info(msg); }
    @Override default void info(Marker marker, String format, Object arg) { info(format, arg); }
    @Override default void info(Marker marker, String format, Object arg1, Object arg2) { info(format, arg1, arg2); }
    @Override default void info(Marker marker, String format, Object... args) { info(format, args); }
    @Override default void info(Marker marker, String msg, Throwable t) { info(msg, t); }
    @Override default boolean isWarnEnabled(Marker marker) { return isWarnEnabled(); }
    @Override default void warn(Marker marker, String msg) { warn(msg); }
    @Override default void warn(Marker marker, String format, Object arg) { warn(format, arg); }
    @Override default void warn(Marker marker, String format, Object arg1, Object arg2) { warn(format, arg1, arg2); }
    @Override default void warn(Marker marker, String format, Object... args) { warn(format, args); }
    @Override default void warn(Marker marker, String msg, Throwable t) { warn(msg, t); }
    @Override default boolean isErrorEnabled(Marker marker) { return isErrorEnabled(); }
    @Override default void error(Marker marker, String msg) { error(msg); }
    @Override default void error(Marker marker, String format, Object arg) { error(format, arg); }
    @Override default void error(Marker marker, String format, Object arg1, Object arg2) { error(format, arg1, arg2); }
    @Override default void error(Marker marker, String format, Object... args) { error(format, args); }
    @Override default void error(Marker marker, String msg, Throwable t) { error(msg, t); }
}
