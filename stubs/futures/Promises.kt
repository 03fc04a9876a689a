// Stand-in for Netty's promise linking; hands on to PromiseNotifier.cascade.
package futures

import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelPromise
import io.netty.util.concurrent.PromiseNotifier

object Promises {
    @JvmStatic fun link(logFailure: Boolean, future: ChannelFuture, promise: ChannelPromise) { PromiseNotifier.cascade(logFailure, future, promise) }
}
