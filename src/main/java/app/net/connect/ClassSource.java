/*
 * Abstract provider of the classes a given class loader supplies, with a shared logger and a
 * replaceable global instance.
 */
package app.net.connect;

import java.util.Collection;

import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

public abstract class ClassSource
{
    public static volatile ClassSource instance;
    public static final InternalLogger logger;

    static {
        logger = InternalLoggerFactory.getInstance(ClassSource.class.getName());
    }

    public abstract Collection loadClasses(ClassLoader classLoader);
}
