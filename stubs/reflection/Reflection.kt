// The fragments' names for Kotlin's KClass and KType.
package reflection

typealias ClassRef = kotlin.reflect.KClass<*>
typealias TypeRef = kotlin.reflect.KType
