// Stand-ins for kotlin-reflect's visitors of array and nested-annotation arguments: they store what
// they collect in the parent CollectingArgumentVisitor's arguments.
package adapters

import annotations.DelegatingValue
import app.model.ElementVisitor
import app.model.MemberVisitor
import constants.AnnotationConstant
import constants.ArrayConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass
import loaders.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import sources.SourceInfo
import visitors.CollectingArgumentVisitor

/** Collects an array argument's elements, then stores them under the name. */
class ArrayValueCollector(private val loader: AnnotationLoader, private val name: Name, private val parent: DelegatingValue) : MemberVisitor {
    private val elements = ArrayList<ConstantValue<*>>()
    override fun visit(value: Any?) { elements.add(AnnotationLoader.createConstant(loader, name, value)) }
    override fun visitClassLiteral(value: ClassLiteralValue) { elements.add(KClassValue(NormalClass(value))) }
    override fun visitEnum(descriptor: ClassId, value: Name) { elements.add(EnumValue(descriptor, value)) }
    override fun visitAnnotation(annotationClass: ClassId): ElementVisitor {
        val list = ArrayList<Any?>()
        val visitor = loader.loadAnnotation(annotationClass, SourceInfo.NONE, list)
        return object : ElementVisitor by visitor {
            override fun visitEnd() {
                visitor.visitEnd()
                elements.add(AnnotationConstant(list.single()))
            }
        }
    }
    override fun visitEnd() { (parent as CollectingArgumentVisitor).arguments[name] = ArrayConstant(elements) }
}

/** Passes a nested annotation's arguments on, then stores the annotation under the name. */
class NestedAnnotationCollector(private val visitor: ElementVisitor, private val parent: DelegatingValue, private val name: Name, private val result: List<Any?>) :
    ElementVisitor by visitor {
    override fun visitEnd() {
        visitor.visitEnd()
        (parent as CollectingArgumentVisitor).arguments[name] = AnnotationConstant(result.single())
    }
}
