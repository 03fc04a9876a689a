// Stands in for the R8-specialised org.slf4j.Logger of the bundled SLF4J copy: its kept methods
// under one-letter names. Within each shape the letters follow the level order trace, debug, info,
// warn, error; l and B are the named info and error messages, x the selector trace. The full
// SLF4J names (and the bridge's three named messages) hand on to them.
package R5;

import java.nio.channels.spi.AbstractSelector;

import logapi.ExternalLogger;

import org.slf4j.Marker;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

public interface a_2 extends ExternalLogger {
    boolean c(); // isTraceEnabled
    boolean e(); // isDebugEnabled
    boolean n(); // isInfoEnabled
    boolean r(); // isWarnEnabled
    boolean u(); // isErrorEnabled

    void g(String msg); // trace
    void h(String msg); // debug
    void k(String msg); // info
    void l(String msg); // infoConfiguredNamedGroups
    void t(String msg); // warn
    void z(String msg); // error
    void B(String msg); // errorInvalidLeakDetectorClass

    void a(String msg, Object arg); // debug
    void y(String msg, Object arg); // warn

    void d(String msg, Object arg1, Object arg2); // trace
    void m(String msg, Object arg1, Object arg2); // debug
    void q(String msg, Object arg1, Object arg2); // info
    void s(String msg, Object arg1, Object arg2); // warn
    void v(String msg, Object arg1, Object arg2); // error

    void b(String msg, Object... args); // debug
    void o(String msg, Object... args); // info
    void p(String msg, Object... args); // warn
    void w(String msg, Object... args); // error

    void f(String msg, Throwable t); // trace
    void i(String msg, Throwable t); // debug
    void j(String msg, Throwable t); // warn
    void A(String msg, Throwable t); // error

    void x(AbstractSelector selector); // traceInstrumentedSelector

    @Override default void infoConfiguredNamedGroups(String s) { l(s); }
    @Override default void traceInstrumentedSelector(AbstractSelector selector) { x(selector); }
    @Override default void errorInvalidLeakDetectorClass(String s) { B(s); }

    @Override default boolean isTraceEnabled() { return c(); }
    @Override default void trace(String msg) { g(msg); }
    @Override default void trace(String format, Object arg) { trace(format, new Object[] {arg}); }
    @Override default void trace(String format, Object arg1, Object arg2) { d(format, arg1, arg2); }
    @Override default void trace(String format, Object... args) {
        // No kept trace method takes an array: the message is formatted here.
        if (c()) {
            FormattingTuple tuple = MessageFormatter.arrayFormat(format, args);
            f(tuple.getMessage(), tuple.getThrowable());
        }
    }
    @Override default void trace(String msg, Throwable t) { f(msg, t); }

    @Override default boolean isDebugEnabled() { return e(); }
    @Override default void debug(String msg) { h(msg); }
    @Override default void debug(String format, Object arg) { a(format, arg); }
    @Override default void debug(String format, Object arg1, Object arg2) { m(format, arg1, arg2); }
    @Override default void debug(String format, Object... args) { b(format, args); }
    @Override default void debug(String msg, Throwable t) { i(msg, t); }

    @Override default boolean isInfoEnabled() { return n(); }
    @Override default void info(String msg) { k(msg); }
    @Override default void info(String format, Object arg) { o(format, arg); }
    @Override default void info(String format, Object arg1, Object arg2) { q(format, arg1, arg2); }
    @Override default void info(String format, Object... args) { o(format, args); }
    // A trailing throwable among the arguments is taken as the record's throwable.
    @Override default void info(String msg, Throwable t) { o(msg, t); }

    @Override default boolean isWarnEnabled() { return r(); }
    @Override default void warn(String msg) { t(msg); }
    @Override default void warn(String format, Object arg) { y(format, arg); }
    @Override default void warn(String format, Object arg1, Object arg2) { s(format, arg1, arg2); }
    @Override default void warn(String format, Object... args) { p(format, args); }
    @Override default void warn(String msg, Throwable t) { j(msg, t); }

    @Override default boolean isErrorEnabled() { return u(); }
    @Override default void error(String msg) { z(msg); }
    @Override default void error(String format, Object arg) { w(format, arg); }
    @Override default void error(String format, Object arg1, Object arg2) { v(format, arg1, arg2); }
    @Override default void error(String format, Object... args) { w(format, args); }
    @Override default void error(String msg, Throwable t) { A(msg, t); }

    // The marker forms drop the marker.
    @Override default boolean isTraceEnabled(Marker marker) { return c(); }
    @Override default void trace(Marker marker, String msg) { trace(msg); }
    @Override default void trace(Marker marker, String format, Object arg) { trace(format, arg); }
    @Override default void trace(Marker marker, String format, Object arg1, Object arg2) { trace(format, arg1, arg2); }
    @Override default void trace(Marker marker, String format, Object... args) { trace(format, args); }
    @Override default void trace(Marker marker, String msg, Throwable t) { trace(msg, t); }
    @Override default boolean isDebugEnabled(Marker marker) { return e(); }
    @Override default void debug(Marker marker, String msg) { debug(msg); }
    @Override default void debug(Marker marker, String format, Object arg) { debug(format, arg); }
    @Override default void debug(Marker marker, String format, Object arg1, Object arg2) { debug(format, arg1, arg2); }
    @Override default void debug(Marker marker, String format, Object... args) { debug(format, args); }
    @Override default void debug(Marker marker, String msg, Throwable t) { debug(msg, t); }
    @Override default boolean isInfoEnabled(Marker marker) { return n(); }
    @Override default void info(Marker marker, String msg) { info(msg); }
    @Override default void info(Marker marker, String format, Object arg) { info(format, arg); }
    @Override default void info(Marker marker, String format, Object arg1, Object arg2) { info(format, arg1, arg2); }
    @Override default void info(Marker marker, String format, Object... args) { info(format, args); }
    @Override default void info(Marker marker, String msg, Throwable t) { info(msg, t); }
    @Override default boolean isWarnEnabled(Marker marker) { return r(); }
    @Override default void warn(Marker marker, String msg) { warn(msg); }
    @Override default void warn(Marker marker, String format, Object arg) { warn(format, arg); }
    @Override default void warn(Marker marker, String format, Object arg1, Object arg2) { warn(format, arg1, arg2); }
    @Override default void warn(Marker marker, String format, Object... args) { warn(format, args); }
    @Override default void warn(Marker marker, String msg, Throwable t) { warn(msg, t); }
    @Override default boolean isErrorEnabled(Marker marker) { return u(); }
    @Override default void error(Marker marker, String msg) { error(msg); }
    @Override default void error(Marker marker, String format, Object arg) { error(format, arg); }
    @Override default void error(Marker marker, String format, Object arg1, Object arg2) { error(format, arg1, arg2); }
    @Override default void error(Marker marker, String format, Object... args) { error(format, args); }
    @Override default void error(Marker marker, String msg, Throwable t) { error(msg, t); }
}
