// Stands in for org.slf4j.Logger as the bundled Netty bridge sees it: SLF4J's Logger plus the three
// messages R8 specialised into named methods.
package logapi;

import java.nio.channels.spi.AbstractSelector;

import org.slf4j.Logger;

public interface ExternalLogger extends Logger {
    void infoConfiguredNamedGroups(String s);

    void traceInstrumentedSelector(AbstractSelector selector);

    void errorInvalidLeakDetectorClass(String s);
}
