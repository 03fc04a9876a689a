/*
 * Exercises DelegatingValue through one Probe subclass, built with each of its constructor forms.
 * Each test reaches a different role of the base class: null checks, a string visitor, a frame
 * listener decorator, a lazy cache, and closing a connection's streams on bind.
 */
package annotations

import frames.DefaultConnection
import frames.DefaultStream
import frames.FrameHandler
import frames.FrameListener
import frames.FrameReader
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import types.ValueType
import java.lang.reflect.Proxy

class DelegatingValueTest {
    /**
     * Implements every abstract member as a no-op, with two exceptions: visitStrings records what
     * it receives, and computeValue counts its calls and returns null.
     */
    private class Probe : DelegatingValue {
        constructor(kind: Int, value: Any?) : super(kind, value)
        constructor(kind: Int) : super(kind)
        constructor(type: ValueType?) : super(type)
        constructor(listener: FrameListener) : super(listener)

        val strings = ArrayList<String>()
        var computed = 0
        override fun startPress(press: interaction.PressEvent, scope: kotlinx.coroutines.CoroutineScope) {}
        override fun endPress(press: interaction.PressEvent) {}
        override fun computeValue(key: Any?): Any? = null.also { computed++ }
        override fun decode(ctx: ChannelHandlerContext, `in`: ByteBuf, out: MutableList<Any?>) {}
        override fun accept(amount: Long) {}
        override fun advance(amount: Long) {}
        override fun getCount() = 0
        override fun visitStrings(strings: Array<String>) { this.strings += strings }
        override fun readFrame(flag: Boolean, `in`: ByteBuf, length: Int, listener: FrameListener) {}
    }

    /**
     * A real handler context taken from an EmbeddedChannel, for the calls that need one.
     */
    private val ctx = EmbeddedChannel(ChannelInboundHandlerAdapter()).pipeline().firstContext()

    @Test
    fun receiverValueAndAnnotatedElementRejectNull() {
        assertEquals(ValueType("Int"), Probe(ValueType("Int")).type)
        assertTrue(runCatching { Probe(null as ValueType?) }.exceptionOrNull() is IllegalArgumentException)
        // Building a Probe from kind 0 with a null value and then reading annotations ends in
        // IllegalStateException.
        assertTrue(runCatching { Probe(0, null).annotations }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun stringArrayVisitorPassesOnOnlyStrings() {
        val visitor = Probe(9)
        // Of a, 1 and b, only the two strings have reached visitStrings once visitEnd has run.
        listOf("a", 1, "b").forEach { visitor.visit(it) }
        visitor.visitEnd()
        assertEquals(listOf("a", "b"), visitor.strings)
    }

    @Test
    fun frameListenerDecoratorForwardsFrames() {
        val seen = ArrayList<String>()
        // The proxy records each method name it receives and answers 7, so the assertions show
        // that onData is forwarded once and its return value is passed back.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrameListener::class.java)) { _, m, _ -> seen.add(m.name); 7 } as FrameListener
        assertEquals(7, Probe(listener).onData(ctx, 1, io.netty.buffer.Unpooled.EMPTY_BUFFER, 0, false))
        assertEquals(listOf("onData"), seen)
    }

    @Test
    fun lazyInstanceMapComputesEachKeyOnce() {
        val map = Probe(10)
        // The keys are k, k and j; the repeated k is served from the cache, so computeValue runs
        // twice.
        listOf("k", "k", "j").forEach { map.cacheValue(it) }
        assertEquals(2, map.computed)
    }

    @Test
    fun closeOnInactiveClosesOpenStreamsAndCompletesThePromise() {
        val idle = DefaultConnection().apply { streams.put(0, DefaultStream(0, 1, this)) }
        Probe(0, FrameHandler(FrameReader(idle), java.io.Closeable {})).bindPromise(ctx)
        assertTrue(idle.closePromise!!.isSuccess)

        val busy = DefaultConnection()
        val open = DefaultStream(1, 1, busy)
        // With streams 0, 1 and 3 registered, binding leaves one stream in the map, sets the
        // stream with id 1 to state 0, and leaves the guard depth at 0.
        for (s in listOf(DefaultStream(0, 1, busy), open, DefaultStream(3, 0, busy))) busy.streams.put(s.id, s)
        Probe(0, FrameHandler(FrameReader(busy), java.io.Closeable {})).bindPromise(ctx)
        assertEquals(0, open.state)
        assertEquals(1, busy.streams.size)
        assertEquals(0, busy.guard.depth)
    }
}
