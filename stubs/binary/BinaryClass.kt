// Stand-in for kotlin-reflect's ReflectKotlinClass.loadClassAnnotations and ReflectAnnotationSource, kept: the real ones take and give a KotlinJvmBinaryClass.AnnotationVisitor and SourceElement, not app.model's VisitTarget and SourceInfo.
package binary

import app.model.ElementVisitor
import app.model.VisitTarget
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import sources.SourceInfo

/** Visits each annotation of the class, then commits the target. */
fun ReflectKotlinClass.loadClassAnnotations(target: VisitTarget) {
    for (annotation in klass.declaredAnnotations) {
        val visitor = target.createVisitor(ReflectClassUtilKt.getClassId(annotation.annotationClass.java), AnnotationSource(annotation))
        if (visitor != null) visitArguments(visitor, annotation)
    }
    target.commit()
}

/** The source of an annotation read by reflection. */
class AnnotationSource(val annotation: Annotation) : SourceInfo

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

/**
 * Unlike kotlin-reflect, which maps a primitive or void component to its Kotlin built-in class id,
 * this takes the class id of the component class as it is.
 */
private fun literal(type: Class<*>): ClassLiteralValue {
    var component = type
    var dimensions = 0
    while (component.isArray) {
        component = component.componentType
        dimensions++
    }
    return ClassLiteralValue(ReflectClassUtilKt.getClassId(component), dimensions)
}
