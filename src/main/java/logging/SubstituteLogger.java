package logging;

import java.lang.reflect.Method;
import java.nio.channels.spi.AbstractSelector;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class SubstituteLogger implements R5.a_2 {
    /**
     * Volatile, so a delegate set on one thread is seen by logging threads without locking.
     */
    public volatile R5.a_2 delegate;
    public Method logMethod;
    public S5.a_2 eventRecorder;
    /**
     * Cached result of the reflective lookup. Null means the lookup has not run yet.
     */
    public Boolean delegateMethodFound;
    public final String name;
    public final Queue<org.slf4j.event.LoggingEvent> eventQueue;
    /**
     * When true, calls made before a delegate exists are dropped instead of recorded.
     */
    public final boolean createdPostInitialization;

    public SubstituteLogger(String name, LinkedBlockingQueue<org.slf4j.event.LoggingEvent> queue, boolean postInitialization) {
        this.name = name;
        this.eventQueue = queue;
        this.createdPostInitialization = postInitialization;
    }

    /**
     * A set delegate always wins, so nothing more goes to the recorder once it is assigned.
     */
    public final R5.a_2 getDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        } else if (this.createdPostInitialization) {
            return NopLogger.INSTANCE;
        } else {
            // The recorder is built on first use and then reused. It is tagged with this logger,
            // its name and the shared queue.
            if (this.eventRecorder == null) {
                S5.a_2 eventLogger = new S5.a_2();
                eventLogger.R = this;
                eventLogger.e = name;
                eventLogger.S = eventQueue;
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
        // Once cached, the answer is never recomputed, even if the delegate changes later.
        if (delegateMethodFound != null)
            return delegateMethodFound;
        try {
            // Needs delegate to be set first, or this line throws NullPointerException.
            logMethod = delegate.getClass().getMethod("log", org.slf4j.event.LoggingEvent.class);
            delegateMethodFound = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            delegateMethodFound = Boolean.FALSE;
        }
        return delegateMethodFound;
    }

    /**
     * Equality and hashCode use only the name, so two substitutes with the same name are
     * interchangeable as map keys.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> clss = o.getClass();
            if (SubstituteLogger.class == clss) {
                SubstituteLogger that = (SubstituteLogger) o;
                if (!name.equals(that.name)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every query and output method below asks getDelegate at call time, so assigning a delegate
     * redirects all later calls at once.
     */
    @Override
    public final boolean n() {
        return this.getDelegate().n();
    }

    @Override
    public final boolean r() {
        return this.getDelegate().r();
    }

    @Override
    public final boolean u() {
        return this.getDelegate().u();
    }

    @Override
    public final boolean c() {
        return this.getDelegate().c();
    }

    @Override
    public final boolean e() {
        return this.getDelegate().e();
    }

    @Override
    public final void o(String msg, Object... args) {
        this.getDelegate().o(msg, args);
    }

    @Override
    public final void w(String msg, Object... args) {
        this.getDelegate().w(msg, args);
    }

    @Override
    public final void p(String msg, Object... args) {
        this.getDelegate().p(msg, args);
    }

    @Override
    public final void a(String msg, Object arg) {
        this.getDelegate().a(msg, arg);
    }

    @Override
    public final void v(String msg, Object arg1, Object arg2) {
        this.getDelegate().v(msg, arg1, arg2);
    }

    @Override
    public final void s(String msg, Object arg1, Object arg2) {
        this.getDelegate().s(msg, arg1, arg2);
    }

    @Override
    public final void d(String msg, Object arg1, Object arg2) {
        this.getDelegate().d(msg, arg1, arg2);
    }

    @Override
    public final void m(String msg, Object arg1, Object arg2) {
        this.getDelegate().m(msg, arg1, arg2);
    }

    @Override
    public final void q(String msg, Object arg1, Object arg2) {
        this.getDelegate().q(msg, arg1, arg2);
    }

    @Override
    public final void y(String msg, Object arg) {
        this.getDelegate().y(msg, arg);
    }

    @Override
    public final void b(String msg, Object... args) {
        this.getDelegate().b(msg, args);
    }

    @Override
    public final void j(String msg, Throwable t) {
        this.getDelegate().j(msg, t);
    }

    @Override
    public final void z(String msg) {
        this.getDelegate().z(msg);
    }

    @Override
    public final void l(String msg) {
        this.getDelegate().l(msg);
    }

    @Override
    public final void t(String msg) {
        this.getDelegate().t(msg);
    }

    @Override
    public final void k(String msg) {
        this.getDelegate().k(msg);
    }

    @Override
    public final void A(String msg, Throwable t) {
        this.getDelegate().A(msg, t);
    }

    @Override
    public final void h(String msg) {
        this.getDelegate().h(msg);
    }

    @Override
    public final void f(String msg, Throwable t) {
        this.getDelegate().f(msg, t);
    }

    @Override
    public final void g(String msg) {
        this.getDelegate().g(msg);
    }

    @Override
    public final void i(String msg, Throwable t) {
        this.getDelegate().i(msg, t);
    }

    @Override
    public final void B(String msg) {
        this.getDelegate().B(msg);
    }

    /**
     * Returns the name given to the constructor, never the delegate's name.
     */
    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final void x(AbstractSelector abstractSelector) {
        this.getDelegate().x(abstractSelector);
    }
}
