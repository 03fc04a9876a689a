package app.net.connect;

import java.util.Collection;

import logs.LogSink;
import logs.LogSinks;

public abstract class ClassSource
{
    /**
     * Volatile so a replacement instance set on one thread is seen on others.
     */
    public static volatile ClassSource instance;
    public static final LogSink logger;

    static {
        logger = LogSinks.create(ClassSource.class.getName());
    }

    public abstract Collection loadClasses(ClassLoader classLoader);
}
