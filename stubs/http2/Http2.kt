// Stand-ins for Netty HTTP/2 codec internals (frame reader, streams, connection, GOAWAY frame) as the
// merged fragments call them; header decoding and errors hand on to Netty's public HTTP/2 API.
// Also kotlin-reflect's TaggedValue and OwnerState.
package http2

import buffer.Buffer
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.http2.DefaultHttp2HeadersDecoder
import io.netty.handler.codec.http2.Http2Headers
import io.netty.handler.codec.http2.Http2HeadersDecoder

typealias ProtocolFailure = io.netty.handler.codec.http2.Http2Exception
typealias ErrorCode = io.netty.handler.codec.http2.Http2Error
typealias HeaderSet = Http2Headers

object CodecUtil {
    @JvmField val emptyBuffer = Buffer(Unpooled.EMPTY_BUFFER)
}

/** The HPACK decoder of a frame reader. */
class HeadersDecoder(private val decoder: Http2HeadersDecoder = DefaultHttp2HeadersDecoder()) {
    val maxHeaderListSize: Int get() = decoder.configuration().maxHeaderListSize().toInt()
    fun decodeHeaders(streamId: Int, block: Buffer?): HeaderSet = decoder.decodeHeaders(streamId, block!!.buf)
}

/** The frame reader state a header block builder works on. */
class FrameReader(@JvmField val headersDecoder: HeadersDecoder?, @JvmField val streamId: Int) {
    @JvmField var continuation: Any? = null
}

/** A stream's id and local state. */
interface StreamRef
interface Stream
interface StreamVisitor { fun visit(message: StreamRef): Boolean }
interface StreamCallback { fun onStream(stream: Stream) }

/** A connection's stream; it holds no properties. */
open class StreamImpl : StreamRef {
    /**
     * Always null in this stub. Netty's stream returns the value set under the key.
     */
    fun getProperty(key: Any?): Any? = null
}

/** A frame stream and the child channel it is attached to. */
class DefaultStream(private val id: Int, @JvmField val state: StreamState) : Stream {
    fun id() = id
}
class StreamState(@JvmField val channel: StreamChannel)
class StreamChannel(@JvmField val context: ChannelHandlerContext)

/** The handler that visits active streams and is told of failures. */
class ConnectionHandler(@JvmField val context: ChannelHandlerContext?, @JvmField val streamKey: Any) {
    /**
     * Does nothing in this stub. Netty's handler answers the error, for example with GOAWAY or
     * RST_STREAM.
     */
    fun onError(ctx: ChannelHandlerContext?, outbound: Boolean, cause: Throwable) {}
}

/** An endpoint: server endpoints create even stream ids, clients odd ones. */
class Endpoint(server: Boolean) {
    @JvmField val streamIds = StreamIds(server)
}
class StreamIds(private val server: Boolean) {
    fun isValid(id: Int) = id > 0 && server == (id and 1 == 0)
}
class Connection(private val local: Endpoint) {
    fun local(): Any = local
}
class FrameCodec(@JvmField val connection: Connection)

class GoAwayFrame(@JvmField val lastStreamId: Int, @JvmField val content: Buffer) {
    fun replace(content: Buffer): Any = GoAwayFrame(lastStreamId, content)
}

/** A value tagged with the role it stands for. */
class TaggedValue(@JvmField val kind: Int, @JvmField val value: Any?)

class OwnerState(@JvmField val owner: Any?)
