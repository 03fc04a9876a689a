// Stand-ins for kotlin-reflect's qualifier applicability and its reading of annotation arguments.
package qualifiers

import annotations.AnnotationDescriptor
import binary.AnnotationSource
import lazyjava.LazyJavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

enum class QualifierApplicability { METHOD_RETURN_TYPE, VALUE_PARAMETER, FIELD, TYPE_USE, TYPE_PARAMETER_BOUNDS, TYPE_PARAMETER }

object AnnotationArguments {
    /** The argument of the meta-annotation [name] on the annotation's class, or null. */
    @JvmStatic fun findArgument(annotation: AnnotationDescriptor, name: FqName): Any? {
        val type = (annotation as? LazyJavaAnnotation)?.annotation?.annotationClass?.java
            ?: (annotation.source as? AnnotationSource)?.annotation?.annotationClass?.java
            ?: return null
        val meta = type.annotations.firstOrNull { it.annotationClass.java.name == name.asString() } ?: return null
        return meta.annotationClass.java.declaredMethods.firstOrNull()?.invoke(meta)
    }

    /** The names of the enum entries an argument holds, with their enum's name when [qualified]. */
    @JvmStatic fun enumValueNames(argument: Any, qualified: Boolean): List<String> =
        (if (argument is Array<*>) argument.toList() else listOf(argument)).map {
            val entry = it as Enum<*>
            if (qualified) entry.declaringJavaClass.simpleName + "." + entry.name else entry.name
        }
}
