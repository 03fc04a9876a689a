package app.net.connect;

import concurrent.AsyncExecutor;
import concurrent.GlobalExecutor;

import io.netty.channel.a0_2;

/**
 * Promise that reports a connected flag, set by the connect listener once registration succeeds.
 */
public final class ConnectChannel extends a0_2
{
    /**
     * Volatile so the flag written on one thread is seen by the executor lookup on another.
     */
    public volatile boolean connected;

    public ConnectChannel(io.netty.channel.m_2 channel) {
        super(channel);
    }

    // Falls back to the global executor until the channel is marked connected.
    @Override
    public final AsyncExecutor O() {
        return this.connected ? super.O() : GlobalExecutor.INSTANCE;
    }
}
