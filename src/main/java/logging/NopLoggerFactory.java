/*
 * Logger factory that ignores the requested name and returns the shared NopLogger every time.
 */
package logging;

import logapi.BundledLogger;

import org.slf4j.ILoggerFactory;

public final class NopLoggerFactory implements ILoggerFactory {
    @Override
    public final BundledLogger getLogger(String name) {
        return NopLogger.INSTANCE;
    }
}
