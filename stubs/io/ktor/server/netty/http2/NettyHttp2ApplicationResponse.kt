// Stand-in for Ktor's Netty HTTP/2 response: a push records the promised resource.
package io.ktor.server.netty.http2

import io.ktor.server.response.ResponsePushBuilder

class NettyHttp2ApplicationResponse {
    @JvmField val promised = ArrayList<String>()

    companion object {
        @JvmStatic fun a(that: NettyHttp2ApplicationResponse, builder: ResponsePushBuilder) { that.promised.add(builder.path) }
    }
}
