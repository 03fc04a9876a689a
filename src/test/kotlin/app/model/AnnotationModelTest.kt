/*
 * Covers reading class annotations through DeferredCollector and the constant values they become.
 * It also checks three small models: FlagSet's default chain, JavaType's descriptor text and
 * ClassDescriptorType equality. Annotations flow from ReflectKotlinClass.loadClassAnnotations into
 * a DeferredCollector. The collector stores what it finds in a FormattedMessage under its
 * MemberKey, and the test reads them back from the message's collected map.
 */
package app.model

import annotations.AnnotationDescriptor
import app.types.ClassDescriptorType
import descriptors.ClassDescriptor
import binary.loadClassAnnotations
import constants.AnnotationConstant
import constants.ArrayConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass
import formatting.FormattedMessage
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import loaders.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import types.ValueType

class AnnotationModelTest {
    annotation class Inner(val id: Int)
    /**
     * One argument for each kind the loader has to convert: a string, an enum entry, a class
     * literal, a string array and a nested annotation.
     */
    annotation class Tagged(
        val text: String,
        val level: DeprecationLevel,
        val type: kotlin.reflect.KClass<*>,
        val names: Array<String>,
        val inner: Inner,
    )

    @Tagged("hi", DeprecationLevel.ERROR, String::class, ["a", "b"], Inner(7))
    class Sample

    /**
     * Loads the class's annotations into a collector keyed by MemberKey("Sample") and returns
     * everything the FormattedMessage gathered, mapped by key.
     */
    private fun collect(type: Class<*>): Map<Any?, Any?> {
        val message = FormattedMessage(AnnotationLoader())
        val collector = object : DeferredCollector(message, MemberKey("Sample")) {
            override fun describe() = FqName("Sample")
        }
        ReflectKotlinClass.Factory!!.create(type)!!.loadClassAnnotations(collector)
        return message.collected
    }

    @Test
    fun readsAnnotationsAndTheirArgumentsThroughDeferredCollector() {
        @Suppress("UNCHECKED_CAST")
        val annotations = collect(Sample::class.java)[MemberKey("Sample")] as List<AnnotationDescriptor>
        val tagged = annotations.single { it.fqName.asString().endsWith("Tagged") }
        // The nested annotation's name joins outer and inner class with a dot, not the JVM's $
        // separator.
        assertEquals("app.model.AnnotationModelTest.Tagged", tagged.fqName.asString())
        val args = tagged.allValueArguments
        fun arg(name: String) = args[Name.identifier(name)]
        assertEquals(StringValue("hi"), arg("text"))
        // An enum argument keeps the enum's class id and the entry name, not the entry object.
        assertEquals(EnumValue(ReflectClassUtilKt.getClassId(DeprecationLevel::class.java), Name.identifier("ERROR")), arg("level"))
        // A class literal argument becomes a KClassValue holding the class id of String.
        assertEquals(KClassValue(NormalClass(ClassLiteralValue(ReflectClassUtilKt.getClassId(String::class.java), 0))), arg("type"))
        assertEquals(ArrayConstant(listOf(StringValue("a"), StringValue("b"))), arg("names"))
        // A nested annotation comes back as an AnnotationConstant whose value is itself a
        // descriptor with its own arguments.
        val inner = (arg("inner") as AnnotationConstant).value as AnnotationDescriptor
        assertEquals(IntValue(7), inner.allValueArguments[Name.identifier("id")])
    }

    @Test
    fun flagSetCopiesKeepTheirFlags() {
        // In DEFAULT, primary, secondary, tertiary and experimental are all off, yet it is enabled
        // by default. Its parent, outer and inner are one object.
        val d = FlagSet.DEFAULT
        assertFalse(d.primary || d.secondary || d.tertiary || d.experimental)
        assertTrue(d.enabledByDefault)
        val base = d.parent
        assertSame(base, d.outer)
        assertSame(base, d.inner)
        assertTrue(base.primary && base.secondary && base.enabledByDefault)
        // The chain is two levels deep: the base has no parent.
        assertTrue(base.parent == null)
    }

    @Test
    fun javaTypeRendersItsDescriptor() {
        // Each primitive renders as its JVM descriptor letter, Z for boolean and D for double.
        assertEquals("Z", JavaType.BOOLEAN.toString())
        assertEquals("D", JavaType.DOUBLE.toString())
    }

    @Test
    fun classDescriptorTypeEqualsByDescriptor() {
        val descriptor = object : ClassDescriptor { override val defaultType = ValueType("Foo") }
        val other = object : ClassDescriptor { override val defaultType = ValueType("Foo") }
        assertEquals(ClassDescriptorType(descriptor), ClassDescriptorType(descriptor))
        // Two descriptors built alike still compare unequal, so equality follows the descriptor
        // object, not its default type's content.
        assertNotEquals(ClassDescriptorType(descriptor), ClassDescriptorType(other))
    }
}
