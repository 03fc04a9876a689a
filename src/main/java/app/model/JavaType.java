package app.model;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

/**
 * Base class of types, with one shared instance for each primitive type.
 * The text form of a type comes from {@link TypeRenderer}.
 */
public abstract class JavaType {

    /**
     * The {@code boolean} type.
     */
    public static final PrimitiveType BOOLEAN =
            new PrimitiveType(JvmPrimitiveType.BOOLEAN);

    /**
     * The {@code char} type.
     */
    public static final PrimitiveType CHAR =
            new PrimitiveType(JvmPrimitiveType.CHAR);

    /**
     * The {@code byte} type.
     */
    public static final PrimitiveType BYTE =
            new PrimitiveType(JvmPrimitiveType.BYTE);

    /**
     * The {@code short} type.
     */
    public static final PrimitiveType SHORT =
            new PrimitiveType(JvmPrimitiveType.SHORT);

    /**
     * The {@code int} type.
     */
    public static final PrimitiveType INT =
            new PrimitiveType(JvmPrimitiveType.INT);

    /**
     * The {@code float} type.
     */
    public static final PrimitiveType FLOAT =
            new PrimitiveType(JvmPrimitiveType.FLOAT);

    /**
     * The {@code long} type.
     */
    public static final PrimitiveType LONG =
            new PrimitiveType(JvmPrimitiveType.LONG);

    /**
     * The {@code double} type.
     */
    public static final PrimitiveType DOUBLE =
            new PrimitiveType(JvmPrimitiveType.DOUBLE);


    /**
     * {@return a new {@code String}  which is a representation of this
     * object}
     */
    @Override
    public final String toString() {
        // Final, so every type, including the shared primitive constants, gets its text from
        // TypeRenderer. Change the text form there, not in a subclass.
        return TypeRenderer.render(this);
    }

}
