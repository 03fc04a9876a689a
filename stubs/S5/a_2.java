// Stands in for SLF4J's EventRecordingLogger in the bundled copy (R8 name S5.a_2): a logger, every
// level on, that turns each call into a logging event in the substitute logger's queue.
package S5;

import java.nio.channels.spi.AbstractSelector;
import java.util.Queue;

import logging.SubstituteLogger;

import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.MessageFormatter;

public class a_2 implements R5.a_2 {
    public SubstituteLogger R;
    public String e;
    public Queue<LoggingEvent> S;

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
        event.setLoggerName(e);
        event.setMessage(msg);
        event.setArgumentArray(args);
        event.setThrowable(t);
        event.setThreadName(Thread.currentThread().getName());
        S.add(event);
    }

    @Override public String getName() { return e; }

    @Override public boolean c() { return true; }
    @Override public boolean e() { return true; }
    @Override public boolean n() { return true; }
    @Override public boolean r() { return true; }
    @Override public boolean u() { return true; }

    @Override public void g(String msg) { record(Level.TRACE, msg, null, null); }
    @Override public void h(String msg) { record(Level.DEBUG, msg, null, null); }
    @Override public void k(String msg) { record(Level.INFO, msg, null, null); }
    @Override public void l(String s) {
        record(Level.INFO, "Using configured namedGroups -D 'jdk.tls.namedGroup': {} ", new Object[] {s}, null);
    }
    @Override public void t(String msg) { record(Level.WARN, msg, null, null); }
    @Override public void z(String msg) { record(Level.ERROR, msg, null, null); }
    @Override public void B(String s) {
        record(Level.ERROR, "Class {} does not inherit from ResourceLeakDetector.", new Object[] {s}, null);
    }

    @Override public void a(String msg, Object arg) { record(Level.DEBUG, msg, new Object[] {arg}, null); }
    @Override public void y(String msg, Object arg) { record(Level.WARN, msg, new Object[] {arg}, null); }

    @Override public void d(String msg, Object arg1, Object arg2) { record(Level.TRACE, msg, new Object[] {arg1, arg2}, null); }
    @Override public void m(String msg, Object arg1, Object arg2) { record(Level.DEBUG, msg, new Object[] {arg1, arg2}, null); }
    @Override public void q(String msg, Object arg1, Object arg2) { record(Level.INFO, msg, new Object[] {arg1, arg2}, null); }
    @Override public void s(String msg, Object arg1, Object arg2) { record(Level.WARN, msg, new Object[] {arg1, arg2}, null); }
    @Override public void v(String msg, Object arg1, Object arg2) { record(Level.ERROR, msg, new Object[] {arg1, arg2}, null); }

    @Override public void b(String msg, Object... args) { record(Level.DEBUG, msg, args, null); }
    @Override public void o(String msg, Object... args) { record(Level.INFO, msg, args, null); }
    @Override public void p(String msg, Object... args) { record(Level.WARN, msg, args, null); }
    @Override public void w(String msg, Object... args) { record(Level.ERROR, msg, args, null); }

    @Override public void f(String msg, Throwable t) { record(Level.TRACE, msg, null, t); }
    @Override public void i(String msg, Throwable t) { record(Level.DEBUG, msg, null, t); }
    @Override public void j(String msg, Throwable t) { record(Level.WARN, msg, null, t); }
    @Override public void A(String msg, Throwable t) { record(Level.ERROR, msg, null, t); }

    @Override public void x(AbstractSelector selector) {
        record(Level.TRACE, "instrumented a special java.util.Set into: {}", new Object[] {selector}, null);
    }
}
