/*
 * Holds a shared ExternalLoggerFactory and refuses to load when the logger registry reports a
 * NopLoggerFactory.
 */
package app.logging.bridge;

import logging.NopLoggerFactory;

import logapi.LoggerRegistry;

public abstract class LoggerProvider {
    public static final ExternalLoggerFactory factory = new ExternalLoggerFactory(1);

    static {
        if (LoggerRegistry.getFactory() instanceof NopLoggerFactory) {
            throw new NoClassDefFoundError("NOPLoggerFactory not supported");
        }
    }

}
