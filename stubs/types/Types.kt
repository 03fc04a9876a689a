// Stand-in for kotlin-reflect's KotlinType and JvmPrimitiveType.
package types

/** A type as rendered text, e.g. the default type of a class. */
open class ValueType(private val text: String) {
    override fun equals(other: Any?) = other is ValueType && other.text == text
    override fun hashCode() = text.hashCode()
    override fun toString() = text
}

/** A JVM primitive type with its Java keyword and descriptor. */
enum class PrimitiveKind(val javaKeyword: String, val desc: String) {
    BOOLEAN("boolean", "Z"), CHAR("char", "C"), BYTE("byte", "B"), SHORT("short", "S"),
    INT("int", "I"), FLOAT("float", "F"), LONG("long", "J"), DOUBLE("double", "D"),
}
