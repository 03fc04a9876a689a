// Stand-ins for kotlin-reflect's lookup outcome type and its Java annotation resolution.
package util

import lazyjava.LazyJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import shared.ResolverContext

/** What looking up a Kotlin class gave: found, synthetic or not found. */
interface KotlinClassLookup

object AnnotationResolution {
    /**
     * Context is ignored; kotlin-reflect resolves the annotations through it.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun resolve(context: ResolverContext, field: ReflectJavaField): List<LazyJavaAnnotation> =
        field.member.declaredAnnotations.map { LazyJavaAnnotation(it) }
}
