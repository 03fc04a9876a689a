// Stand-in for kotlin-reflect's annotation loader entry: a visitor that adds one annotation to a list.
package common

import app.model.ElementVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import sources.SourceInfo

interface VisitorFactory {
    fun newVisitor(classId: ClassId, source: SourceInfo, result: java.util.ArrayList<Any?>): ElementVisitor?
}
