/*
 * Forwards every bridge logger call to a wrapped ExternalLogger and keeps no state of its own
 * beyond that reference. Level checks, formatting and output all happen in the delegate, so this
 * class adds no filtering of its own. Only traceUnsafeUnavailable supplies its own fixed message,
 * which it sends through the delegate's trace with the throwable.
 */
package app.logging.bridge;

import logapi.ExternalLogger;

import java.nio.channels.spi.AbstractSelector;

public final class ForwardingLogger extends AbstractBridgeLogger {
    /**
     * Set once in the constructor; transient, so it is left out if the logger is serialized.
     */
    public final transient ExternalLogger delegate;

    public ForwardingLogger(final ExternalLogger delegate) {
        // The bridge name comes from the delegate, so a null delegate fails here with a
        // NullPointerException before the field is set.
        super(delegate.getName());
        this.delegate = delegate;
    }

    @Override
    public boolean isInfoEnabled() {
        // Enabled checks are answered by the delegate, so a caller guarding on them sees the same
        // levels the delegate filters by.
        return delegate.isInfoEnabled();
    }

    @Override
    public void infoConfiguredNamedGroups(final String s) {
        // Passes the raw argument on; any message template for it lives in the delegate.
        delegate.infoConfiguredNamedGroups(s);
    }

    @Override
    public void info(final String s) {
        delegate.info(s);
    }

    @Override
    public void info(final String s, final Object... objects) {
        // The varargs array is handed over as is, without being copied or unpacked here.
        delegate.info(s, objects);
    }

    @Override
    public void info(final String s, final Object o, final Object o1) {
        delegate.info(s, o, o1);
    }

    @Override
    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return delegate.isTraceEnabled();
    }

    @Override
    public void debug(final String s) {
        delegate.debug(s);
    }

    @Override
    public void debug(final String s, final Object o) {
        delegate.debug(s, o);
    }

    @Override
    public void debug(final String s, final Object o, final Object o1) {
        delegate.debug(s, o, o1);
    }

    @Override
    public void debug(final String s, final Object... objects) {
        delegate.debug(s, objects);
    }

    @Override
    public void warn(final String s, final Object o) {
        delegate.warn(s, o);
    }

    @Override
    public void warn(final String s, final Object o, final Object o1) {
        delegate.warn(s, o, o1);
    }

    @Override
    public void warn(final String s, final Object... objects) {
        delegate.warn(s, objects);
    }

    @Override
    public void debug(final String s, final Throwable throwable) {
        delegate.debug(s, throwable);
    }

    @Override
    public void warn(final String s) {
        delegate.warn(s);
    }

    @Override
    public boolean isWarnEnabled() {
        return delegate.isWarnEnabled();
    }

    @Override
    public void warn(final String s, final Throwable throwable) {
        delegate.warn(s, throwable);
    }

    @Override
    public void trace(final String s, final Object o, final Object o1) {
        delegate.trace(s, o, o1);
    }

    @Override
    public void traceInstrumentedSelector(final AbstractSelector selector) {
        delegate.traceInstrumentedSelector(selector);
    }

    @Override
    public void traceUnsafeUnavailable(final Throwable throwable) {
        // Unlike its neighbours, this method does not call a same-named delegate method; it
        // supplies the message text here and uses the delegate's trace(String, Throwable).
        delegate.trace("Could not determine if Unsafe is available", throwable);
    }

    @Override
    public void errorInvalidLeakDetectorClass(final String s) {
        delegate.errorInvalidLeakDetectorClass(s);
    }

    @Override
    public void error(final String s) {
        delegate.error(s);
    }

    @Override
    public boolean isErrorEnabled() {
        return delegate.isErrorEnabled();
    }

    @Override
    public void error(final String s, final Object... objects) {
        delegate.error(s, objects);
    }

    @Override
    public void error(final String s, final Object o, final Object o1) {
        delegate.error(s, o, o1);
    }

    @Override
    public void error(final String s, final Throwable throwable) {
        delegate.error(s, throwable);
    }
}
