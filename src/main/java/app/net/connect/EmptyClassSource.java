/*
 * ClassSource that returns an empty list of classes for any class loader.
 */
package app.net.connect;

import java.util.Collection;
import java.util.Collections;

public final class EmptyClassSource extends ClassSource
{
    @Override
    public final Collection loadClasses(ClassLoader classLoader) {
        return Collections.emptyList();
    }
}
