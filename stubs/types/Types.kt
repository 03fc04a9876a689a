// Stand-in for kotlin-reflect's KotlinType.
package types

/** A type as rendered text, e.g. the default type of a class. */
open class ValueType(private val text: String) {
    override fun equals(other: Any?) = other is ValueType && other.text == text
    override fun hashCode() = text.hashCode()
    override fun toString() = text
}
