package app.net.connect;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.GlobalEventExecutor;

import io.netty.channel.DefaultChannelPromise;

/**
 * Promise that reports a connected flag, set by the connect listener once registration succeeds.
 */
public final class ConnectChannel extends DefaultChannelPromise
{
    /**
     * Volatile so the flag written on one thread is seen by the executor lookup on another.
     */
    public volatile boolean connected;

    public ConnectChannel(io.netty.channel.Channel channel) {
        super(channel);
    }

    // Falls back to the global executor until the channel is marked connected.
    @Override
    public final EventExecutor executor() {
        return this.connected ? super.executor() : GlobalEventExecutor.INSTANCE;
    }
}
