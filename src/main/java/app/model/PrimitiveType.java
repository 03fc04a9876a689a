package app.model;

import types.PrimitiveKind;

/**
 * Represents a primitive type of the given kind.
 */
public final class PrimitiveType
        extends JavaType {

    public final PrimitiveKind kind;

    /**
     * The kind is fixed at construction; JavaType holds one shared instance per kind.
     */
    public PrimitiveType(PrimitiveKind kind) {
        this.kind = kind;
    }
}
