// Stands in for Netty's AbstractInternalLogger: the base of the bridge loggers, holding the name.
package app.logging.bridge;

import java.io.Serializable;

public abstract class AbstractBridgeLogger implements BridgeLogger, Serializable {
    private final String name;

    protected AbstractBridgeLogger(String name) {
        // A null name is stored here, while Netty's AbstractInternalLogger throws
        // NullPointerException for it.
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }
}
