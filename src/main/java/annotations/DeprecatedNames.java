package annotations;

import names.SimpleName;

/**
 * Holds the argument names that are read from a deprecation annotation, shared as constants.
 */
public abstract class DeprecatedNames {

    public static final SimpleName messageName = SimpleName.of("message");
    public static final SimpleName replaceWithName = SimpleName.of("replaceWith");
    public static final SimpleName levelName = SimpleName.of("level");
    public static final SimpleName expressionName = SimpleName.of("expression");
    public static final SimpleName importsName = SimpleName.of("imports");
}
