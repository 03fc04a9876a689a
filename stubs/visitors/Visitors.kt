// Stand-in for kotlin-reflect's annotation argument visitor that collects an annotation's
// arguments (a DelegatingValue) and adds the annotation to a result list.
package visitors

import annotations.AnnotationDescriptor
import annotations.DelegatingValue
import app.model.ElementVisitor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import interaction.PressEvent
import loaders.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import sources.SourceInfo
import types.ValueType

/** One loaded annotation. */
class LoadedAnnotation(private val classId: ClassId, private val arguments: Map<Name, ConstantValue<*>>, private val source: SourceInfo) :
    AnnotationDescriptor {
    override fun getFqName() = classId.asSingleFqName()
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = arguments
    override fun getType() = ValueType(classId.asSingleFqName().asString())
    override fun getSource() = source
}

class CollectingArgumentVisitor(loader: AnnotationLoader, private val classId: ClassId, private val source: SourceInfo, private val result: MutableList<Any?>) :
    DelegatingValue(2, loader) {
    @JvmField val arguments = LinkedHashMap<Name, ConstantValue<*>>()

    /**
     * Adds each annotation when visiting ends with no further checks, whereas kotlin-reflect's
     * loader leaves out some repeatable-annotation containers here.
     */
    override fun visitEnd() { result.add(LoadedAnnotation(classId, arguments, source)) }

    // The other roles of DelegatingValue are not this one's.
    override fun startPress(press: PressEvent, scope: kotlinx.coroutines.CoroutineScope) = Unit
    override fun endPress(press: PressEvent) = Unit
    override fun computeValue(key: Any?): Any? = null
    override fun decode(ctx: ChannelHandlerContext, `in`: ByteBuf, out: MutableList<Any?>) = Unit
    override fun accept(amount: Long) = Unit
    override fun advance(amount: Long) = Unit
    override fun getCount() = arguments.size
    override fun visitStrings(strings: Array<String>) = Unit
    override fun readFrame(flag: Boolean, `in`: ByteBuf, length: Int, listener: frames.FrameListener) = Unit
}

