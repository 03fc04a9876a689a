/*
 * Reacts to a finished channel future in one of two ways, chosen by the constructor used. In the
 * first, a registration result either fails a ConnectChannel promise, or marks it connected and
 * hands binding to a DispatchTask on the channel's event loop. In the second, it cancels a
 * scheduled timeout, closes the handler context and completes a promise with the outcome of that
 * close.
 */
package app.net.connect;

import io.netty.handler.ssl.SslHandler;

import io.netty.util.concurrent.PromiseNotifier;
import io.netty.util.concurrent.ScheduledFuture;

import io.netty.channel.ChannelOutboundInvoker;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoop;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class ConnectFutureListener implements ChannelFutureListener
{
    /**
     * Selects the branch in operationComplete: 0 from the registration constructor, 1 from the SSL
     * handler constructor; the four object fields hold different things per kind.
     */
    public final int kind;
    public final io.netty.util.concurrent.Future future;
    public final Object source;
    public final Object target;
    public final Object context;

    public ConnectFutureListener(ConnectChannel promise, io.netty.channel.ChannelFuture registration, io.netty.channel.Channel channel, InetSocketAddress address) {
        this.kind = 0;
        this.future = promise;
        this.source = registration;
        this.target = channel;
        this.context = address;
    }

    public ConnectFutureListener(SslHandler handler, ScheduledFuture timeout, ChannelHandlerContext channel, ChannelPromise promise) {
        this.kind = 1;
        this.context = handler;
        this.future = timeout;
        this.source = channel;
        this.target = promise;
    }

    @Override
    public final void operationComplete(io.netty.channel.ChannelFuture done) {
        switch (this.kind) {
            case 0: {
                // Fail the promise, or continue on the channel's event loop once registration succeeded.
                Throwable cause = ((io.netty.channel.ChannelFuture) done).cause();
                // A non-null cause means registration failed, so no bind is scheduled; on success,
                // setting connected first switches the promise's executor from the global executor
                // to the channel's event loop.
                if (cause != null) {
                    ((ConnectChannel) this.future).setFailure(cause);
                } else {
                    ((ConnectChannel) this.future).connected = true;
                    io.netty.channel.ChannelFuture registration = (io.netty.channel.ChannelFuture) this.source;
                    io.netty.channel.Channel channel = (io.netty.channel.Channel) this.target;
                    SocketAddress socketAddress = (SocketAddress) this.context;
                    ConnectChannel promise = (ConnectChannel) this.future;
                    InetSocketAddress address = (InetSocketAddress) socketAddress;
                    EventLoop eventLoop = channel.eventLoop();
                    // The kind 0 DispatchTask checks the registration again, then binds the
                    // channel to the address using the same promise.
                    DispatchTask task = new DispatchTask(registration, channel, address, promise, 0);
                    ((Executor) eventLoop).execute(task);
                }
                return;
            }
            default: {
                // Cancel the pending future and relay the channel's result to the promise.
                Future pending = this.future;
                // The timeout future may be absent, and cancel(false) does not interrupt it if it
                // is already running.
                if (pending != null) {
                    pending.cancel(false);
                }
                ChannelOutboundInvoker invoker = (ChannelHandlerContext) this.source;
                // The promise is completed by the close started here, not by the future passed to
                // this method; the close gets its own new promise.
                PromiseNotifier.cascade(false, invoker.close(invoker.newPromise()), (ChannelPromise) this.target);
                return;
            }
        }
    }
}
