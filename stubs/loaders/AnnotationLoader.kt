// Stand-in for kotlin-reflect's binary annotation loader: makes the visitor that collects one
// annotation's arguments and adds the annotation to a result list.
package loaders

import app.model.ElementVisitor
import common.VisitorFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import sources.SourceInfo
import visitors.CollectingArgumentVisitor

class AnnotationLoader : VisitorFactory {
    fun loadAnnotation(classId: ClassId, source: SourceInfo, result: MutableList<Any?>): ElementVisitor =
        CollectingArgumentVisitor(this, classId, source, result)

    override fun newVisitor(classId: ClassId, source: SourceInfo, result: ArrayList<Any?>) = loadAnnotation(classId, source, result)

    companion object {
        @JvmStatic fun createConstant(loader: AnnotationLoader, name: Name?, value: Any?) =
            ConstantValueFactory.INSTANCE.createConstantValue(value, null) ?: ErrorValue.ErrorValueWithMessage("Unsupported annotation argument: $name")
    }
}
