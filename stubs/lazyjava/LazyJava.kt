// Stand-ins for kotlin-reflect's lazy Java resolution: package and class member scopes over loaded
// classes, class descriptors made from Java classes, Java annotations and the outcome of a Kotlin
// class lookup.
package lazyjava

import annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import shared.ResolverContext
import sources.SourceInfo
import storage.LazyValue
import types.ValueType
import util.KotlinClassLookup
import java.lang.annotation.ElementType
import java.lang.reflect.Method

class JavaPackageFragment(@JvmField val fqName: FqName)

class PackageScope(@JvmField val packageFragment: JavaPackageFragment, @JvmField val context: ResolverContext)

/** A class to find by name, with the Java class when the caller already has it. */
class FindClassRequest(@JvmField val name: Name, @JvmField val knownJavaClass: ReflectJavaClass?)

class LazyClassDescriptor(
    @JvmField val context: ResolverContext,
    @JvmField val containingDeclaration: Any?,
    @JvmField val jClass: ReflectJavaClass,
    @JvmField val additionalSupertype: Any?,
)

/** The members of a Java class, computed lazily: nested, generated and enum entry names. */
class LazyClassMemberScope(@JvmField val context: ResolverContext, @JvmField val ownerDescriptor: LazyClassDescriptor) {
    @JvmField val nestedClassNames = LazyValue(context.components.storageManager, ScopeComputation(this, 0))
    @JvmField val generatedNestedClassNames = LazyValue(context.components.storageManager, ScopeComputation(this, 1))
    @JvmField val enumEntryIndex = LazyValue(context.components.storageManager, ScopeComputation(this, 3))

    companion object {
        @JvmStatic fun searchMethodsByName(scope: LazyClassMemberScope, name: Name): List<Method> =
            methodsNamed(scope.ownerDescriptor.jClass.element, name)

        @JvmStatic fun searchMethodsInSupertypes(scope: LazyClassMemberScope, name: Name): List<Method> =
            supertypeMethods(scope.ownerDescriptor.jClass.element, name)

        private fun supertypeMethods(klass: Class<*>, name: Name): List<Method> =
            (listOfNotNull(klass.superclass) + klass.interfaces).flatMap { methodsNamed(it, name) + supertypeMethods(it, name) }

        // Synthetic methods are kept here, while kotlin-reflect's view of a Java class leaves them
        // out.
        private fun methodsNamed(klass: Class<*>, name: Name) = klass.declaredMethods.filter { it.name == name.asString() }
    }
}

/** A scope's lazy parts by kind: 0 nested class names, 1 generated nested class names, 2 member names, 3 enum entries by name. */
class ScopeComputation(private val scope: LazyClassMemberScope, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val klass = scope.ownerDescriptor.jClass.element
        return when (kind) {
            0 -> klass.declaredClasses.map { Name.identifier(it.simpleName) }.toSet()
            1 -> scope.context.components.syntheticPartsProvider.getNestedClassNames(scope.context, scope.ownerDescriptor).toSet()
            2 -> (klass.declaredMethods.map { it.name } + klass.declaredFields.map { it.name }).map { Name.identifier(it) }.toSet()
            else -> klass.declaredFields.filter { it.isEnumConstant }.associate { Name.identifier(it.name) to ReflectJavaField(it) }
        }
    }
}

/** A Java annotation; it is a type-use annotation when its class targets TYPE_USE. */
class LazyJavaAnnotation(@JvmField val annotation: Annotation) : AnnotationDescriptor {
    val isTypeUse: Boolean
        get() = annotation.annotationClass.java.getAnnotation(java.lang.annotation.Target::class.java)?.value?.contains(ElementType.TYPE_USE) == true

    override fun getFqName() = FqName(annotation.annotationClass.java.name)
    /**
     * These are the raw element values, not the constant values kotlin-reflect builds.
     */
    override fun getAllValueArguments(): Map<*, *> =
        annotation.annotationClass.java.declaredMethods.associate { Name.identifier(it.name) to it.invoke(annotation) }
    override fun getType() = ValueType(annotation.annotationClass.java.name)
    /**
     * Always NONE here, while kotlin-reflect gives the annotation's Java source element.
     */
    override fun getSource(): SourceInfo = SourceInfo.NONE
}

class LookupFound(@JvmField val descriptor: Any?) : KotlinClassLookup

class LookupNotFound private constructor() : KotlinClassLookup {
    companion object {
        @JvmField val INSTANCE = LookupNotFound()
    }
}

class LookupSynthetic private constructor() : KotlinClassLookup {
    companion object {
        @JvmField val INSTANCE = LookupSynthetic()
    }
}
