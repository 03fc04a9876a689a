package logging;

import java.io.Serializable;
import java.nio.channels.spi.AbstractSelector;

/**
 * Logger that discards everything: every boolean query answers false and every other method does
 * nothing. Serializable, so objects holding it can be serialized.
 */
public final class NopLogger implements R5.a_2, Serializable {
    /**
     * The class holds no state, so one shared object serves every caller and every requested name.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final String getName() {
        // Fixed name, whatever name was asked of the factory.
        return "NOP";
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final boolean r() {
        return false;
    }

    @Override
    public final String toString() {
        // Includes the runtime class name, so the NOP marker shows in printed output.
        return getClass().getName() + "(NOP)";
    }

    @Override
    public final boolean u() {
        return false;
    }

    /**
     * Every output method below is empty. Messages, arguments, throwables and selectors are
     * dropped, and null is accepted anywhere.
     */
    @Override
    public final void a(String msg, Object arg) {
    }

    @Override
    public final void A(String msg, Throwable t) {
    }

    @Override
    public final void b(String msg, Object... args) {
    }

    @Override
    public final void B(String msg) {
    }

    @Override
    public final void d(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void f(String msg, Throwable t) {
    }

    @Override
    public final void g(String msg) {
    }

    @Override
    public final void h(String msg) {
    }

    @Override
    public final void i(String msg, Throwable t) {
    }

    @Override
    public final void j(String msg, Throwable t) {
    }

    @Override
    public final void k(String msg) {
    }

    @Override
    public final void l(String msg) {
    }

    @Override
    public final void m(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void o(String msg, Object... args) {
    }

    @Override
    public final void p(String msg, Object... args) {
    }

    @Override
    public final void q(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void s(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void t(String msg) {
    }

    @Override
    public final void v(String msg, Object arg1, Object arg2) {
    }

    @Override
    public final void w(String msg, Object... args) {
    }

    @Override
    public final void x(AbstractSelector selector) {
    }

    @Override
    public final void y(String msg, Object arg) {
    }

    @Override
    public final void z(String msg) {
    }
}
