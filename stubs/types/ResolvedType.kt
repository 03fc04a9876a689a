// Stand-in for kotlin-reflect's KotlinType over a loaded class, and its type constructor.
package types

/**
 * declarationDescriptor() gives the loaded Class itself, or null, where kotlin-reflect gives a
 * classifier descriptor.
 */
class ResolvedType(private val klass: Class<*>?) {
    fun typeConstructor() = TypeConstructor(klass)
}

class TypeConstructor(private val klass: Class<*>?) {
    fun declarationDescriptor(): Class<*>? = klass
}
