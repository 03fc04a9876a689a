// Stands in for Netty's InternalLogger (R8-shrunk): the kept level methods and the named messages.
package app.logging.bridge;

import java.nio.channels.spi.AbstractSelector;

/**
 * Unlike Netty's InternalLogger, this lacks its isEnabled and log methods and several level
 * overloads, and it adds named message methods that Netty's interface does not have.
 */
public interface BridgeLogger {
    String name();

    boolean isTraceEnabled();
    void trace(String s, Object o, Object o1);
    void traceInstrumentedSelector(AbstractSelector selector);
    void traceUnsafeUnavailable(Throwable throwable);

    boolean isDebugEnabled();
    void debug(String s);
    void debug(String s, Object o);
    void debug(String s, Object o, Object o1);
    void debug(String s, Object... objects);
    void debug(String s, Throwable throwable);

    boolean isInfoEnabled();
    void info(String s);
    void info(String s, Object o, Object o1);
    void info(String s, Object... objects);
    void infoConfiguredNamedGroups(String s);

    boolean isWarnEnabled();
    void warn(String s);
    void warn(String s, Object o);
    void warn(String s, Object o, Object o1);
    void warn(String s, Object... objects);
    void warn(String s, Throwable throwable);

    boolean isErrorEnabled();
    void error(String s);
    void error(String s, Object o, Object o1);
    void error(String s, Object... objects);
    void error(String s, Throwable throwable);
    void errorInvalidLeakDetectorClass(String s);
}
