/*
 * Supplies bridge loggers backed by log4j: each name is looked up with Logger.getLogger and
 * wrapped in a new Log4jLogger.
 */
package app.logging.bridge;

import org.apache.log4j.Logger;

public final class Log4jLoggerFactory extends BridgeLoggerFactory {
    public static final Log4jLoggerFactory INSTANCE = new Log4jLoggerFactory();

    @Override
    public BridgeLogger newLogger(final String name) {
        return new Log4jLogger(Logger.getLogger(name));
    }
}
