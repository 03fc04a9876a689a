// Stand-ins for kotlin-reflect's constant values of annotation arguments.
package constants

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

open class Constant(@JvmField val value: Any?) {
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as Constant).value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = value.toString()
}

class LiteralValue(literal: ClassLiteral) : Constant(literal)
class ClassConstant(value: LiteralValue) : Constant(value)
class EnumConstant(classId: ClassId, entryName: Name) : Constant(classId to entryName)
class ArrayConstant(elements: List<Constant>) : Constant(elements)
class AnnotationConstant(annotation: Any?) : Constant(annotation)
