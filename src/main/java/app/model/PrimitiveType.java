package app.model;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

/**
 * Represents a primitive type of the given kind.
 */
public final class PrimitiveType
        extends JavaType {

    public final JvmPrimitiveType kind;

    /**
     * The kind is fixed at construction; JavaType holds one shared instance per kind.
     */
    public PrimitiveType(JvmPrimitiveType kind) {
        this.kind = kind;
    }
}
