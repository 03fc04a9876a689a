package annotations

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.mutableStateOf
import app.camera.MultiRoleWrapper
import collections.StreamMap
import drawing.DrawArea
import drawing.DrawCanvas
import frames.DefaultConnection
import frames.DefaultStream
import frames.FrameHandler
import frames.FrameListener
import frames.FrameReader
import geometry.Sizes
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.MessageSizeEstimator
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import types.ValueType
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DelegatingValueTest {
    private open class Probe : DelegatingValue {
        constructor(kind: Int) : super(kind)
        constructor(kind: Int, value: Any?) : super(kind, value)
        constructor(annotations: Annotations?) : super(annotations)
        constructor(type: ValueType?) : super(type)
        constructor(listener: FrameListener?) : super(listener)
        constructor(handle: MessageSizeEstimator.Handle) : super(handle)
        constructor(cause: Throwable) : super(cause)
        constructor(state: androidx.compose.runtime.MutableState<*>, bounded: Boolean) : super(state, bounded)

        val strings = ArrayList<List<String>>()
        var computed = 0
        override fun startPress(press: interaction.PressEvent, scope: kotlinx.coroutines.CoroutineScope) {}
        override fun endPress(press: interaction.PressEvent) {}
        override fun computeValue(key: Any?): Any? = null.also { computed++ }
        override fun decode(ctx: ChannelHandlerContext, `in`: ByteBuf, out: MutableList<Any?>) {}
        override fun accept(amount: Long) {}
        override fun advance(amount: Long) {}
        override fun getCount() = 0
        override fun visitStrings(strings: Array<String>) { this.strings.add(strings.toList()) }
        override fun readFrame(flag: Boolean, `in`: ByteBuf, length: Int, listener: FrameListener) {}
    }

    private fun fails(block: () -> Unit) = runCatching(block).exceptionOrNull()

    @Test
    fun annotatedElementAndReceiverValueRejectNull() {
        val annotations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Annotations::class.java)) { _, _, _ -> null } as Annotations
        assertSame(annotations, Probe(annotations).annotations)
        assertEquals("Argument for @NotNull parameter 'annotations' of kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl.<init> must not be null",
            fails { Probe(null as Annotations?) }?.message)
        assertEquals(ValueType("Int"), Probe(ValueType("Int")).type)
        assertTrue(fails { Probe(null as ValueType?) } is IllegalArgumentException)
    }

    @Test
    fun stringArrayVisitorPassesOnOnlyStrings() {
        val visitor = Probe(9)
        visitor.visit("a")
        visitor.visit(1)
        visitor.visit("b")
        visitor.visitEnd()
        assertEquals(listOf(listOf("a", "b")), visitor.strings)
    }

    @Test
    fun frameListenerDecoratorForwardsEveryFrame() {
        val seen = ArrayList<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrameListener::class.java)) { _, m, _ -> seen.add(m.name); if (m.name == "onData") 7 else null } as FrameListener
        val decorator = Probe(listener)
        val ctx = EmbeddedChannel(ChannelInboundHandlerAdapter()).pipeline().firstContext()
        decorator.onPing(ctx, 1)
        assertEquals(7, decorator.onData(ctx, 1, io.netty.buffer.Unpooled.EMPTY_BUFFER, 0, false))
        assertEquals(listOf("onPing", "onData"), seen)
        assertTrue(fails { Probe(null as FrameListener?) } is NullPointerException)
    }

    @Test
    fun completionEventTextAndPendingBytesSize() {
        assertEquals("Probe(SUCCESS)", Probe(6).toString())
        assertEquals("Probe(java.io.IOException: x)", Probe(java.io.IOException("x")).toString())
        assertEquals(42, Probe(MessageSizeEstimator.Handle { 42 }).size("m"))
    }

    @Test
    fun lazyInstanceMapComputesEachKeyOnce() {
        val map = Probe(10)
        map.cacheValue("k")
        map.cacheValue("k")
        map.cacheValue("j")
        assertEquals(2, map.computed)
    }

    @Test
    fun boundedRippleStateLayerDrawsClippedToTheArea() {
        val calls = ArrayList<String>()
        val canvas = object : Canvas() {
            override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: android.graphics.Region.Op) = true.also { calls.add("clip $right $bottom") }
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { calls.add("circle $cx $cy $radius") }
        }
        val size = Sizes.of(60f, 80f)
        val context = MultiRoleWrapper(0, size, DrawCanvas(canvas))
        context.owner = frames.Link(context)
        val layer = Probe(mutableStateOf(null), true)
        layer.drawShadow(DrawArea(context, 2f), Float.NaN, 0L)
        assertTrue(calls.isEmpty())
        (layer.value as layers.StateLayer).alpha.value = 0.5f
        layer.drawShadow(DrawArea(context, 2f), Float.NaN, 0L)
        assertEquals(listOf("clip 60.0 80.0", "circle 30.0 40.0 70.0"), calls)
        assertEquals(size, context.getSize())
    }

    @Test
    fun closeOnInactiveClosesOpenStreamsAndCompletesThePromise() {
        val ctx = EmbeddedChannel(ChannelInboundHandlerAdapter()).pipeline().firstContext()
        val connection = DefaultConnection()
        connection.streams.put(0, DefaultStream(0, 1, connection))
        val handler = FrameHandler(FrameReader(connection), java.io.Closeable {})
        val closer = Probe(0, handler)
        closer.bindPromise(ctx)
        assertTrue(handler.reader.closed && connection.closePromise!!.isSuccess)

        val busy = DefaultConnection()
        val open = DefaultStream(1, 1, busy)
        for (s in listOf(DefaultStream(0, 1, busy), open, DefaultStream(3, 0, busy))) busy.streams.put(s.id, s)
        Probe(0, FrameHandler(FrameReader(busy), java.io.Closeable {})).bindPromise(ctx)
        assertEquals(0, open.state)
        assertEquals(1, busy.streams.size)
        assertEquals(0, busy.guard.depth)
    }
}
