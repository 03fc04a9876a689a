// Stands in for Netty's Slf4JLoggerFactory: bridge loggers over the loggers of LoggerRegistry's
// factory. The NOP check that Netty's constructor asks for sits in LoggerProvider.
package app.logging.bridge;

import logapi.ExternalLogger;
import logapi.LoggerRegistry;

public final class ExternalLoggerFactory extends BridgeLoggerFactory {
    public ExternalLoggerFactory(int failIfNop) {
    }

    @Override
    public BridgeLogger newLogger(String name) {
        return new ForwardingLogger((ExternalLogger) LoggerRegistry.getFactory().getLogger(name));
    }
}
