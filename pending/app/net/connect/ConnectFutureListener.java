package app.net.connect;

import pipeline.ConnectHandler;

import concurrent.AsyncFuture;
import concurrent.FutureRelay;
import concurrent.ScheduledAsyncFuture;
import concurrent.TaskExecutor;

import io.netty.channel.J_2;
import io.netty.channel.M_2;
import io.netty.channel.h0_2;
import io.netty.channel.r_2;
import io.netty.channel.v_2;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.Future;

/**
 * Listener whose behaviour is chosen by kind, fixed at construction: 0 finishes a registration
 * step, 1 relays a channel result. Each field's type depends on kind, so the casts in
 * operationComplete must match the constructor that set it.
 */
public final class ConnectFutureListener implements r_2
{
    public final int kind;
    public final AsyncFuture future;
    public final Object source;
    public final Object target;
    public final Object context;

    /**
     * Kind 0 holds the promise, the registration future, the channel and the target address.
     */
    public ConnectFutureListener(ConnectChannel promise, io.netty.channel.p_2 registration, io.netty.channel.m_2 channel, InetSocketAddress address) {
        this.kind = 0;
        this.future = promise;
        this.source = registration;
        this.target = channel;
        this.context = address;
    }

    /**
     * Kind 1 holds the handler, a timeout future (may be null), the channel and the promise to
     * complete.
     */
    public ConnectFutureListener(ConnectHandler handler, ScheduledAsyncFuture timeout, v_2 channel, M_2 promise) {
        this.kind = 1;
        this.context = handler;
        this.future = timeout;
        this.source = channel;
        this.target = promise;
    }

    @Override
    public final void operationComplete(AsyncFuture done) {
        switch (this.kind) {
            case 0: {
                // Fail the promise, or continue on the channel's event loop once registration succeeded.
                Throwable cause = ((io.netty.channel.p_2) done).cause();
                if (cause != null) {
                    ((ConnectChannel) this.future).f_3(cause);
                } else {
                    ((ConnectChannel) this.future).connected = true;
                    io.netty.channel.p_2 registration = (io.netty.channel.p_2) this.source;
                    io.netty.channel.m_2 channel = (io.netty.channel.m_2) this.target;
                    SocketAddress socketAddress = (SocketAddress) this.context;
                    ConnectChannel promise = (ConnectChannel) this.future;
                    InetSocketAddress address = (InetSocketAddress) socketAddress;
                    h0_2 eventLoop = channel.Z();
                    // Kind 0 of DispatchTask reads these fields back as registration, channel,
                    // address and promise, so the argument order must stay as is.
                    DispatchTask task = new DispatchTask(registration, channel, address, promise, 0);
                    ((TaskExecutor) eventLoop).execute(task);
                }
                return;
            }
            default: {
                // Cancel the pending future and relay the channel's result to the promise.
                Future pending = this.future;
                // The timeout is optional; cancel(false) leaves it alone if it is already running.
                if (pending != null) {
                    pending.cancel(false);
                }
                J_2 invoker = (v_2) this.source;
                FutureRelay.relay(false, invoker.f(invoker.K()), (M_2) this.target);
                return;
            }
        }
    }
}
