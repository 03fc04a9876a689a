/*
 * Holds shared Name constants, built once when the class loads, for the argument names message,
 * replaceWith, level, expression and imports.
 */
package annotations;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class DeprecatedNames {

    public static final Name messageName = Name.identifier("message");
    public static final Name replaceWithName = Name.identifier("replaceWith");
    public static final Name levelName = Name.identifier("level");
    public static final Name expressionName = Name.identifier("expression");
    public static final Name importsName = Name.identifier("imports");
}
