// Adapter for Netty's AbstractChannelHandlerContext, which Netty keeps package-private: wraps a
// ChannelHandlerContext; invokeConnect runs this context's outbound handler's connect, failing the
// promise if the handler throws.
package io.netty.channel

import java.net.SocketAddress

class HandlerContextAdapter(@JvmField val context: ChannelHandlerContext) {
    fun invokeConnect(remoteAddress: SocketAddress?, localAddress: SocketAddress?, promise: ChannelPromise) {
        // Unlike Netty, this calls the handler without first checking that it has been added.
        try {
            (context.handler() as ChannelOutboundHandler).connect(context, remoteAddress, localAddress, promise)
        } catch (t: Throwable) {
            promise.tryFailure(t)
        }
    }
}
