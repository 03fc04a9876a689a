/*
 * Tests connection helpers on Netty's EmbeddedChannel, plus KindComparator and ClassFilters. The
 * Recorder outbound handler logs every address that reaches bind or connect. Each test can then
 * check which pipeline operation ran and with which arguments, and connect completes its promise
 * without a socket. The registration tests add a ConnectFutureListener to a future that is already
 * done and then drain the embedded loop. The comparator test reduces each result to its sign, and
 * the companion test reaches Kotlin's internal class descriptors by reflection.
 */
package app.net.connect

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelOutboundHandlerAdapter
import io.netty.channel.ChannelPromise
import io.netty.channel.embedded.EmbeddedChannel
import io.netty.channel.HandlerContextAdapter
import io.netty.util.concurrent.GlobalEventExecutor
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.TimeUnit
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import priority.Prioritized
import ranking.RankedItem

class ConnectTest {
    /**
     * The address only has to come back equal in Recorder.seen; no test opens a real socket with
     * it.
     */
    private val address = InetSocketAddress("127.0.0.1", 0)

    /**
     * Bind is recorded and passed on down the pipeline. Connect records remote, then local, and
     * succeeds the promise itself without forwarding, so the argument order can be asserted
     * without any transport.
     */
    private class Recorder : ChannelOutboundHandlerAdapter() {
        val seen = ArrayList<SocketAddress?>()

        override fun bind(ctx: ChannelHandlerContext, local: SocketAddress, promise: ChannelPromise) {
            seen += local
            super.bind(ctx, local, promise)
        }

        override fun connect(ctx: ChannelHandlerContext, remote: SocketAddress?, local: SocketAddress?, promise: ChannelPromise) {
            seen += remote
            seen += local
            promise.setSuccess()
        }
    }

    @Test
    fun bindsAfterPendingRegistration() {
        val recorder = Recorder()
        val channel = EmbeddedChannel(recorder)
        val promise = ConnectChannel(channel)
        // Before the listener has run, ConnectChannel reports the global executor. After a
        // successful registration it reports the channel's event loop, as asserted further down.
        assertSame(GlobalEventExecutor.INSTANCE, promise.executor())
        val registration = channel.newSucceededFuture()
        // The registration future is already complete, so adding the listener notifies it at once;
        // any work it hands to the loop waits for runPendingTasks.
        registration.addListener(ConnectFutureListener(promise, registration, channel, address))
        channel.runPendingTasks()
        assertTrue(promise.isSuccess)
        // Only the bind address is recorded, so success here means bind ran and connect did not.
        assertEquals(listOf(address), recorder.seen)
        assertSame(channel.eventLoop(), promise.executor())

        val failed = EmbeddedChannel(Recorder())
        val failedPromise = ConnectChannel(failed)
        val cause = IOException("registration failed")
        val failedRegistration = failed.newFailedFuture(cause)
        failedRegistration.addListener(ConnectFutureListener(failedPromise, failedRegistration, failed, address))
        failed.runPendingTasks()
        // A failed registration passes its exact exception on to the promise and leaves connected
        // false.
        assertSame(cause, failedPromise.cause())
        assertFalse(failedPromise.connected)
    }

    @Test
    fun closeAfterTlsFlushRelaysResult() {
        val channel = EmbeddedChannel(ChannelInboundHandlerAdapter())
        // A no-op task scheduled ten seconds out plays the timeout that the listener must cancel.
        val timeout = channel.eventLoop().schedule({}, 10, TimeUnit.SECONDS)
        val promise = channel.newPromise()
        // This constructor takes a null first argument, the timeout, a handler context and the
        // promise to relay into. On a succeeded future the listener cancels the timeout, closes
        // the channel and succeeds the promise.
        channel.newSucceededFuture().addListener(ConnectFutureListener(null, timeout, channel.pipeline().firstContext(), promise))
        assertTrue(timeout.isCancelled)
        assertTrue(promise.isSuccess)
        assertFalse(channel.isOpen)
    }

    @Test
    fun connectRunsOnContextWithRemoteThenLocal() {
        val recorder = Recorder()
        val channel = EmbeddedChannel(recorder)
        val promise = channel.newPromise()
        val local = InetSocketAddress("127.0.0.1", 1)
        // HandlerContextAdapter wraps the Recorder's context, and run issues connect through it.
        // Since Recorder appends remote before local, the list order shows that DispatchTask
        // passes address as remote and local as local.
        DispatchTask(HandlerContextAdapter(channel.pipeline().context(recorder)), address, local, promise).run()
        assertEquals(listOf(address, local), recorder.seen)
        assertTrue(promise.isSuccess)
    }

    private fun prioritized(value: Int) = object : Prioritized {
        override fun priority() = value
    }

    @Test
    fun comparatorOrderings() {
        // Only the sign is checked, so any negative or positive value a comparator returns passes.
        fun sign(kind: Int, a: Any, b: Any) = Integer.signum(KindComparator(kind).compare(a, b))
        val trim = String::class.java.getMethod("trim")
        val length = String::class.java.getMethod("length")
        // Each kind selects a different comparison: 2 takes reflected methods, 1 ranked items, 3
        // kotlin-reflect method wrappers, 4 visibilities, 5 map entries and 6 Prioritized values.
        assertEquals(-1, sign(2, length, trim))
        assertEquals(1, sign(1, RankedItem("b"), RankedItem("a")))
        // Kind 0 throws NullPointerException for two plain strings.
        assertThrows(NullPointerException::class.java) { KindComparator(0).compare("a", "b") }
        assertEquals(-1, sign(3, ReflectJavaMethod(length), ReflectJavaMethod(trim)))
        assertEquals(1, sign(4, DescriptorVisibilities.PUBLIC, DescriptorVisibilities.PRIVATE))
        // PROTECTED and INTERNAL give 0, so kind 4 treats this pair as equal rather than ordering
        // it.
        assertEquals(0, sign(4, DescriptorVisibilities.PROTECTED, DescriptorVisibilities.INTERNAL))
        assertEquals(-1, sign(5, java.util.AbstractMap.SimpleEntry(1, "x"), java.util.AbstractMap.SimpleEntry(2, "y")))
        // Higher priority first, also for priorities far apart.
        assertEquals(1, sign(6, prioritized(Int.MIN_VALUE), prioritized(Int.MAX_VALUE)))
        // MAX_VALUE minus -1 does not fit in an Int. This pair, like the one above, only passes if
        // the order is not taken from a plain subtraction.
        assertEquals(-1, sign(6, prioritized(Int.MAX_VALUE), prioritized(-1)))
    }

    /**
     * KClass has no public descriptor accessor, so getDescriptor is looked up on the runtime class
     * of the KClass object and invoked reflectively.
     */
    private fun descriptorOf(type: kotlin.reflect.KClass<*>) =
        (type as Any).javaClass.getMethod("getDescriptor").invoke(type) as ClassDescriptor

    @Test
    fun mappedCompanionObjects() {
        // isAllowedType accepts Int's companion but rejects Regex's companion and Int's own class,
        // so the result depends on both the companion kind and its owner.
        assertTrue(ClassFilters.isAllowedType(descriptorOf(Int.Companion::class)))
        assertFalse(ClassFilters.isAllowedType(descriptorOf(Regex.Companion::class)))
        assertFalse(ClassFilters.isAllowedType(descriptorOf(Int::class)))
    }
}
