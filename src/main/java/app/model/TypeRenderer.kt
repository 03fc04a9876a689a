package app.model

/** Renders a type as its JVM descriptor. */
object TypeRenderer {
    /**
     * Primitives render through their kind's desc.
     */
    @JvmStatic
    fun render(type: JavaType): String = when (type) {
        is PrimitiveType -> type.kind.desc
        else -> type.javaClass.name
    }
}
