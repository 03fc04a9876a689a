// Stand-ins for kotlin-reflect's ArrayValue and AnnotationValue, kept: the real ones take an element type and a kotlin-reflect AnnotationDescriptor, which the fragment's annotation loading doesn't have.
package constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class ArrayConstant(elements: List<ConstantValue<*>>) : ArrayValue(elements, { throw UnsupportedOperationException("no element type") })

class AnnotationConstant(annotation: Any?) : ConstantValue<Any?>(annotation) {
    // Asking for the type always throws, unlike kotlin-reflect's AnnotationValue, which gives the
    // annotation's type.
    override fun getType(module: ModuleDescriptor) = throw UnsupportedOperationException("no annotation type")
}
