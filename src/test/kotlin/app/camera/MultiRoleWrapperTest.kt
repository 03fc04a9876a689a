/*
 * Drives MultiRoleWrapper through its constructor overloads, each of which gives it a different
 * role. The roles are use case attach state, camera repository, future transform, header block,
 * GOAWAY forwarder, serializer cache, Kotlin class finder and nullability lookup. Each test builds
 * one wrapper with the argument types of one role and asserts only that role's results.
 */
package app.camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import buffer.BaseAllocator
import buffer.Buffer
import http2.FrameReader
import http2.HeadersDecoder
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.embedded.EmbeddedChannel
import io.netty.handler.codec.http2.DefaultHttp2HeadersDecoder
import metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiRoleWrapperTest {

    @Test
    fun useCaseAttachStateReportsAttachedUseCases() {
        val state = MultiRoleWrapper("0")
        @Suppress("UNCHECKED_CAST")
        val map = state.secondary as LinkedHashMap<String, UseCaseEntry>
        // Only a is marked attached; b is present but not attached, and c is absent.
        map["a"] = UseCaseEntry(null, null).apply { attached = true }
        map["b"] = UseCaseEntry(null, null)
        val setup = SessionSetup()
        state.updateUseCase("a", setup, null)
        // Only the setup just stored for a shows up in the attached state's configs.
        assertEquals(listOf(setup), state.collectAttachedState().configs)
        assertTrue(state.isUseCaseActive("a") && !state.isUseCaseActive("b") && !state.isUseCaseActive("c"))
    }

    @Test
    fun cameraRepositoryAddsTheFactorysCameras() {
        // An Int argument selects the repository role; cameras are added in the factory's id
        // order, which the linked set preserves.
        val repo = MultiRoleWrapper(0)
        repo.addCameras(object : shared.CameraFactory {
            override val cameraIds = linkedSetOf("0", "1")
            override fun getCamera(id: String) = "camera$id"
        })
        assertEquals(linkedSetOf<Any?>("camera0", "camera1"), repo.getAllValues())
    }

    @Test
    fun futureTransformCompletesWithTheTransformedValue() {
        // onSuccess with x completes the adapter's future with the transform applied, giving <x>.
        val future = CallbackToFutureAdapter.getFuture<Any?> { MultiRoleWrapper(3, it, mapping.Transform { v -> "<$v>" }).onSuccess("x"); "t" }
        assertEquals("<x>", future.get())
    }

    @Test
    fun headerBlockRejectsFragmentsPastItsLimit() {
        val block = MultiRoleWrapper(FrameReader(HeadersDecoder(DefaultHttp2HeadersDecoder(true, 6L)), 3))
        // With the decoder limit at 6, a 4-byte fragment is kept; adding 3 more makes 7, so the
        // second call throws and primary is left null.
        block.addFragment(Buffer(Unpooled.wrappedBuffer(ByteArray(4))), 4, BaseAllocator(), false)
        val e = runCatching { block.addFragment(Buffer(Unpooled.wrappedBuffer(ByteArray(3))), 3, BaseAllocator(), false) }.exceptionOrNull()
        assertEquals("Header size exceeded max allowed size (6)", e?.message)
        assertNull(block.primary)
    }

    @Test
    fun goAwayIsForwardedOnlyToStreamsTheLocalEndpointCouldHaveCreated() {
        val events = ArrayList<Any>()
        val head = EmbeddedChannel(ChannelInboundHandlerAdapter(), object : ChannelInboundHandlerAdapter() {
            override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) { events.add(evt) }
        }).pipeline().firstContext()
        val frame = http2.GoAwayFrame(1, Buffer(Unpooled.copiedBuffer(byteArrayOf(1))))
        val forwarder = MultiRoleWrapper(0, frame, http2.FrameCodec(http2.Connection(http2.Endpoint(false))))
        // Of streams 1, 4 and 5, exactly one causes a user event to reach the pipeline.
        for (id in listOf(1, 4, 5)) forwarder.onStream(http2.DefaultStream(id, http2.StreamState(http2.StreamChannel(head))))
        assertEquals(1, events.size)
    }

    @Test
    fun serializerCacheComputesOncePerClassAndArguments() {
        var calls = 0
        val cache = MultiRoleWrapper({ _: Any? -> calls++; null } as functions.UnaryFunction)
        cache.getSerializer(String::class)
        // The second call with the same class is answered from the cache, so calls is still 1 at
        // this point.
        cache.getSerializer(String::class)
        val param = MultiRoleWrapper({ _: Any?, _: Any? -> calls++; error("none") } as functions.BinaryFunction, 19)
        val args = arrayListOf(kotlin.reflect.typeOf<String>())
        val first = param.invokeCached(List::class, args)
        // The same class and arguments return the same cached Result. The function's error is kept
        // as a failure instead of being rethrown, and the repeat adds no computation, leaving
        // calls at 2.
        assertSame(first, param.invokeCached(List::class, args))
        assertTrue((first as Result<*>).isFailure)
        assertEquals(2, calls)
    }

    @Test
    fun classFinderFindsKotlinClassesOnly() {
        val finder = MultiRoleWrapper(javaClass.classLoader!!)
        fun find(name: String) = finder.findKotlinClass(ClassId.topLevel(FqName(name)), MetadataVersion.DEFAULT)
        assertEquals(MultiRoleWrapper::class.java, (find("app.camera.MultiRoleWrapper")!!.value as kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass).klass)
        assertNull(find("app.camera.Missing"))
        // A Java class yields null, the same as a missing one.
        assertNull(find("java.lang.String"))
    }

    @Test
    fun nullabilityStatesUseTheMostSpecificPackage() {
        // The longest matching package prefix wins: a.b.c.d matches both keys and gets C, while
        // a.b matches only a and gets A.
        @Suppress("UNCHECKED_CAST")
        val lookup = MultiRoleWrapper(mapOf(FqName("a") to "A", FqName("a.b.c") to "C")).secondary as (Any?) -> Any?
        assertEquals("C", lookup(FqName("a.b.c.d")))
        assertEquals("A", lookup(FqName("a.b")))
    }
}
