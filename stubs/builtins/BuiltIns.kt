// Stand-ins for kotlin-reflect's built-in names and types.
package builtins

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

object BuiltInNames {
    @JvmField val TARGET = FqName("kotlin.annotation.Target")
}

object BuiltInTypes {
    /** The primitive kind of a built-in primitive class, or null for any other classifier. */
    @JvmStatic fun builtInTypeOf(classifier: Any?): JvmPrimitiveType? {
        val primitive = (classifier as? Class<*>)?.kotlin?.javaPrimitiveType ?: return null
        return JvmPrimitiveType.entries.firstOrNull { it.javaKeywordName == primitive.name }
    }
}
