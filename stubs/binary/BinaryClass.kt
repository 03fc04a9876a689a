// Stand-in for kotlin-reflect's ReflectKotlinClass: a loaded class read as a binary class, whose
// annotations are handed to an annotation visitor the way its class-file reader does.
package binary

import app.model.ElementVisitor
import app.model.VisitTarget
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import header.ClassHeader
import header.HeaderKind
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import sources.SourceInfo

class BinaryClass(@JvmField val type: Class<*>) {
    val klass: Class<*> get() = type
    val header get() = ClassHeader(HeaderKind.of(type.getAnnotation(Metadata::class.java)?.kind ?: 0))

    /** Visits each annotation of the class, then commits the target. */
    fun loadClassAnnotations(target: VisitTarget) {
        for (annotation in type.declaredAnnotations) {
            val visitor = target.createVisitor(ReflectClassUtilKt.getClassId(annotation.annotationClass.java), AnnotationSource(annotation))
            if (visitor != null) visitArguments(visitor, annotation)
        }
        target.commit()
    }

    override fun toString() = type.name

    /** The source of an annotation read by reflection. */
    class AnnotationSource(val annotation: Annotation) : SourceInfo

    companion object {
        private fun visitArguments(visitor: ElementVisitor, annotation: Annotation) {
            for (method in annotation.annotationClass.java.declaredMethods) {
                val name = Name.identifier(method.name)
                val value = method.invoke(annotation)
                when {
                    value is Class<*> -> visitor.visitClassLiteral(name, literal(value))
                    value is Enum<*> -> visitor.visitEnum(name, ReflectClassUtilKt.getClassId(value.declaringJavaClass), Name.identifier(value.name))
                    value is Annotation ->
                        visitor.visitAnnotation(ReflectClassUtilKt.getClassId(value.annotationClass.java), name)?.let { visitArguments(it, value) }
                    value.javaClass.isArray -> visitor.visitArray(name)?.let { array ->
                        for (i in 0 until java.lang.reflect.Array.getLength(value)) {
                            when (val element = java.lang.reflect.Array.get(value, i)) {
                                is Class<*> -> array.visitClassLiteral(literal(element))
                                is Enum<*> -> array.visitEnum(ReflectClassUtilKt.getClassId(element.declaringJavaClass), Name.identifier(element.name))
                                is Annotation -> array.visitAnnotation(ReflectClassUtilKt.getClassId(element.annotationClass.java))?.let { visitArguments(it, element) }
                                else -> array.visit(element)
                            }
                        }
                        array.visitEnd()
                    }
                    else -> visitor.visit(name, value)
                }
            }
            visitor.visitEnd()
        }

        private fun literal(type: Class<*>): ClassLiteralValue {
            var component = type
            var dimensions = 0
            while (component.isArray) {
                component = component.componentType
                dimensions++
            }
            return ClassLiteralValue(ReflectClassUtilKt.getClassId(component), dimensions)
        }
    }
}
