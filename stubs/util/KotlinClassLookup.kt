// Stand-ins for kotlin-reflect's lookup outcome type and its Java annotation resolution.
package util

import lazyjava.LazyJavaAnnotation
import reflectjava.ReflectedJavaField
import shared.ResolverContext

/** What looking up a Kotlin class gave: found, synthetic or not found. */
interface KotlinClassLookup

object AnnotationResolution {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun resolve(context: ResolverContext, field: ReflectedJavaField): List<LazyJavaAnnotation> =
        field.field.declaredAnnotations.map { LazyJavaAnnotation(it) }
}
