/*
 * Drives DispatchFunction over the reflection-backed resolver. Each test builds a DispatchFunction
 * from an integer kind and the objects that kind needs, invokes it on a name, request, index or
 * annotation, and checks the result. The lookups cover accessor search through a class and its
 * supertype, nested, generated and enum-entry classes, package-level class lookup, qualifier
 * choice by index, and whether an annotation counts as a type qualifier. The top-level
 * declarations below are the classes these lookups run against.
 */
package app.modifier

import app.camera.MultiRoleWrapper
import binary.AnnotationSource
import descriptorimpl.BuiltinProperty
import descriptorimpl.EnumEntryDescriptor
import javacomponents.DeserializedClass
import javacomponents.DeserializedResolver
import javacomponents.JavaResolverComponents
import lazyjava.FindClassRequest
import lazyjava.JavaPackageFragment
import lazyjava.LazyClassDescriptor
import lazyjava.LazyClassMemberScope
import lazyjava.LazyJavaAnnotation
import lazyjava.PackageScope
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import qualifiers.QualifierApplicability
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import shared.ResolverContext
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import synthetic.SyntheticPartsProvider
import typeenhance.IndexedQualifiers
import typeenhance.QualifierResolver
import typeenhance.TypeQualifiers
import typeenhance.TypeWithQualifiers
import types.ResolvedType
import visitors.LoadedAnnotation

/**
 * find(Int) here and find() in LookupOuter share a name without overriding each other, so a lookup
 * of find has to collect both.
 */
open class LookupBase { fun find(@Suppress("UNUSED_PARAMETER") x: Int) {} }
class LookupOuter : LookupBase() { fun find() {}; class Inner }
/**
 * GREEN carries an annotation so the enum-entry lookup can be checked for the annotations it
 * reports.
 */
enum class LookupColor { RED, @Deprecated("old") GREEN }

/**
 * Applicable only to types, unlike KotlinClassTarget, which keeps the default targets.
 */
@Target(AnnotationTarget.TYPE) annotation class KotlinTypeTarget
annotation class KotlinClassTarget

class DispatchFunctionReflectTest {
    private val loader = javaClass.classLoader!!

    /**
     * Every test resolves against this test class loader; only the synthetic parts provider
     * changes, and EMPTY adds nothing.
     */
    private fun context(provider: SyntheticPartsProvider = SyntheticPartsProvider.EMPTY) = ResolverContext(
        JavaResolverComponents(MultiRoleWrapper(loader), MultiRoleWrapper(loader), provider, LockBasedStorageManager("test"), DeserializedResolver(null))
    )

    /**
     * A member scope over a LazyClassDescriptor of type, read through ReflectJavaClass.
     */
    private fun scope(context: ResolverContext, type: Class<*>) =
        LazyClassMemberScope(context, LazyClassDescriptor(context, null, ReflectJavaClass(type), null))

    private fun name(text: String) = Name.identifier(text)

    @Test
    fun accessorSearchTakesTheOverriddenPropertyOrMethodsInClassThenSupertypes() {
        val property = BuiltinProperty(name("size"))
        val scope = scope(context(), LookupOuter::class.java)
        // Looking up the property's own name returns just that property.
        assertEquals(listOf(property), DispatchFunction(3, property, scope)(name("size")))
        val found = DispatchFunction(3, property, scope)(name("find")) as List<*>
        // Both find methods come back, the class's own before the supertype's.
        assertEquals(listOf(LookupOuter::class.java, LookupBase::class.java), found.map { (it as java.lang.reflect.Method).declaringClass })
    }

    @Test
    fun nestedLookupFindsRealThenGeneratedClassesThenEnumEntries() {
        val context = context()
        val nested = DispatchFunction(4, scope(context, LookupOuter::class.java), context)(name("Inner")) as LazyClassDescriptor
        // The nested class descriptor wraps the real Java class LookupOuter.Inner.
        assertSame(LookupOuter.Inner::class.java, nested.jClass.element)

        val entry = DispatchFunction(4, scope(context, LookupColor::class.java), context)(name("GREEN")) as EnumEntryDescriptor
        assertEquals(name("GREEN"), entry.name)
        assertEquals(listOf(Deprecated::class.java.name), (entry.annotations as List<*>).map { (it as LazyJavaAnnotation).fqName.asString() })
        // The entry's member names include the other entry RED and the enum's values method.
        assertTrue((entry.memberNames() as Set<*>).containsAll(listOf(name("RED"), name("values"))))
        // A name that is neither an entry nor a nested class gives null.
        assertNull(DispatchFunction(4, scope(context, LookupColor::class.java), context)(name("BLUE")))

        // A provider that reports one nested name, Gen, and adds count results when asked to
        // generate it.
        fun generating(count: Int) = context(object : SyntheticPartsProvider {
            override fun getNestedClassNames(context: ResolverContext, owner: Any?) = listOf(name("Gen"))
            override fun generateNestedClass(context: ResolverContext, owner: Any?, name: Name, result: MutableList<Any?>) {
                repeat(count) { result.add("generated $name") }
            }
        })
        val one = generating(1)
        // With exactly one generated result, the lookup returns that result.
        assertEquals("generated Gen", DispatchFunction(4, scope(one, LookupOuter::class.java), one)(name("Gen")))
        val two = generating(2)
        // Two results for one name are rejected with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DispatchFunction(4, scope(two, LookupOuter::class.java), two)(name("Gen")) }
    }

    @Test
    fun packageLookupDeserializesKotlinClassesAndFallsBackToJavaClassesOfThatPackage() {
        val context = context()
        // Looks up simple in package pkg; known optionally supplies the Java class the caller
        // already holds.
        fun find(pkg: String, simple: String, known: Class<*>? = null) =
            DispatchFunction(5, PackageScope(JavaPackageFragment(FqName(pkg)), context), context)(
                FindClassRequest(name(simple), known?.let { ReflectJavaClass(it) })
            )

        val kotlinClass = find("app.modifier", "LookupOuter") as DeserializedClass
        assertEquals(ClassId.topLevel(FqName("app.modifier.LookupOuter")), kotlinClass.classId)
        // The deserialized data carries the JVM internal name, with slashes instead of dots.
        assertEquals("app/modifier/LookupOuter", kotlinClass.data.name)
        // Supplying the Java class returns the very same instance as the earlier lookup by name.
        assertSame(kotlinClass, find("app.modifier", "LookupOuter", LookupOuter::class.java))
        // A file facade is not a class; a nested class is not looked up here.
        assertNull(find("app.modifier", "DispatchFunctionReflectTestKt"))
        assertNull(find("app.modifier", "LookupOuter\$Inner"))

        // ArrayList is a plain Java class, so the lookup falls back to a Java class descriptor.
        assertSame(ArrayList::class.java, (find("java.util", "ArrayList") as LazyClassDescriptor).jClass.element)
        // A known class from another package is not accepted for app.modifier.
        assertNull(find("app.modifier", "ArrayList", ArrayList::class.java))
        assertNull(find("app.modifier", "Missing"))
    }

    @Test
    fun qualifiersByIndexTakePriorityOverTheParameterArray() {
        val stored = TypeQualifiers()
        val parameter = TypeQualifiers()
        // Index 0 is in the map; indices 0 and 1 are both in the array, and the map's entry wins
        // for 0.
        val indexed = DispatchFunction(19, IndexedQualifiers(mapOf(0 to stored)), arrayOf(parameter, parameter))
        assertSame(stored, indexed(0))
        assertSame(parameter, indexed(1))
        // Index 2 is in neither the map nor the array, so NONE comes back; a null map with index
        // -1 gives NONE as well.
        assertSame(TypeQualifiers.NONE, indexed(2))
        assertSame(TypeQualifiers.NONE, DispatchFunction(19, null, arrayOf(parameter))(-1))
    }

    @Test
    fun typeUseAnnotationsCountDirectlyOthersNeedATypeTargetOnABuiltInType() {
        // Runs the annotation through a QualifierResolver for applicability, against a type that
        // is absent when type is null.
        fun check(applicability: QualifierApplicability, type: Class<*>?, annotation: annotations.AnnotationDescriptor) =
            DispatchFunction(20, QualifierResolver(applicability), TypeWithQualifiers(type?.let { ResolvedType(it) }))(annotation) as Boolean
        // A type-use annotation counts even with no type present.
        assertTrue(check(QualifierApplicability.VALUE_PARAMETER, null, LazyJavaAnnotation(KotlinTypeTarget())))
        // A class-target annotation counts in type parameter bounds but not for a value parameter.
        assertTrue(check(QualifierApplicability.TYPE_PARAMETER_BOUNDS, null, LazyJavaAnnotation(KotlinClassTarget())))
        assertFalse(check(QualifierApplicability.VALUE_PARAMETER, null, LazyJavaAnnotation(KotlinClassTarget())))

        // Wraps a runtime annotation instance as a LoadedAnnotation with its class id and an empty
        // argument map.
        fun loaded(annotation: Annotation) =
            LoadedAnnotation(ReflectClassUtilKt.getClassId(annotation.annotationClass.java), emptyMap(), AnnotationSource(annotation))
        // Int::class.java is the primitive int class: the type-target annotation counts on it but
        // not on String.
        assertTrue(check(QualifierApplicability.VALUE_PARAMETER, Int::class.java, loaded(KotlinTypeTarget())))
        assertFalse(check(QualifierApplicability.VALUE_PARAMETER, String::class.java, loaded(KotlinTypeTarget())))
        assertFalse(check(QualifierApplicability.VALUE_PARAMETER, Int::class.java, loaded(KotlinClassTarget())))
    }
}
