// Stands in for Netty's InternalLoggerFactory: makes a bridge logger for a name.
package app.logging.bridge;

public abstract class BridgeLoggerFactory {
    public abstract BridgeLogger newLogger(String name);
}
