// Stand-ins for Netty HTTP/2 internals the merged DelegatingValue calls: the frame listener (under
// the fragment's method names), the connection with its stream map and close promise, and the
// frame handler's reader and writer; and Compose's Link.
package frames

import collections.StreamMap
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise
import io.netty.handler.codec.http2.Http2Exception
import io.netty.handler.codec.http2.Http2Flags
import io.netty.handler.codec.http2.Http2Headers
import io.netty.handler.codec.http2.Http2Settings

interface FrameListener {
    @Throws(Http2Exception::class) fun onData(ctx: ChannelHandlerContext, streamId: Int, data: ByteBuf, padding: Int, endOfStream: Boolean): Int
    @Throws(Http2Exception::class) fun onHeaders(ctx: ChannelHandlerContext, streamId: Int, headers: Http2Headers, padding: Int, endOfStream: Boolean)
    @Throws(Http2Exception::class) fun onHeadersWithPriority(ctx: ChannelHandlerContext, streamId: Int, headers: Http2Headers, streamDependency: Int, weight: Short, exclusive: Boolean, padding: Int, endOfStream: Boolean)
    fun onPriority(ctx: ChannelHandlerContext, streamId: Int, streamDependency: Int, weight: Short, exclusive: Boolean)
    fun onReset(ctx: ChannelHandlerContext, streamId: Int, errorCode: Long)
    fun onSettingsAck(ctx: ChannelHandlerContext)
    @Throws(Http2Exception::class) fun onSettings(ctx: ChannelHandlerContext, settings: Http2Settings)
    fun onPing(ctx: ChannelHandlerContext, data: Long)
    fun onPingAck(ctx: ChannelHandlerContext, data: Long)
    @Throws(Http2Exception::class) fun onPushPromise(ctx: ChannelHandlerContext, streamId: Int, promisedStreamId: Int, headers: Http2Headers, padding: Int)
    @Throws(Http2Exception::class) fun onGoAway(ctx: ChannelHandlerContext, lastStreamId: Int, errorCode: Long, debugData: ByteBuf)
    @Throws(Http2Exception::class) fun onWindowUpdate(ctx: ChannelHandlerContext, streamId: Int, increment: Int)
    fun onUnknownFrame(ctx: ChannelHandlerContext, frameType: Byte, streamId: Int, flags: Http2Flags, payload: ByteBuf)
}

interface Connection

/** A connection: its streams (id 0, the connection stream, always among them) and close promise. */
class DefaultConnection : Connection {
    @JvmField var closePromise: ChannelPromise? = null
    @JvmField val streams = StreamMap()
    @JvmField val guard = IterationGuard()
}

class IterationGuard {
    @JvmField var depth = 0
    fun release() { depth-- }
}

interface Stream { fun close() }

/** A stream; state 0 is closed. Closing removes it from the connection's map. */
class DefaultStream(@JvmField val id: Int, @JvmField var state: Int, private val connection: DefaultConnection) : Stream {
    /**
     * Only sets the state and removes the map entry, unlike Netty's close, which also notifies the
     * connection's stream listeners.
     */
    override fun close() {
        state = 0
        connection.streams.remove(id)
    }

    fun closeFrom(iterator: Iterator<*>) {
        state = 0
        (iterator as MutableIterator<*>).remove()
    }
}

class FrameReader(private val connection: Connection) : java.io.Closeable {
    @JvmField var closed = false
    fun getConnection() = connection
    override fun close() { closed = true }
}

class FrameHandler(@JvmField val reader: FrameReader, @JvmField val writer: java.io.Closeable)

/** The draw transform of a draw context, pointing back at it. */
class Link(@JvmField val target: Any?)
