package app.camera

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.graphics.Insets
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import buffer.Buffer
import buffer.BaseAllocator
import emoji.EmojiGlyph
import emoji.EmojiGlyphSpan
import emoji.TrackedSpannable
import http2.FrameReader
import http2.HeadersDecoder
import io.netty.buffer.Unpooled
import io.netty.handler.codec.http2.DefaultHttp2Headers
import io.netty.handler.codec.http2.DefaultHttp2HeadersEncoder
import io.netty.handler.codec.http2.Http2Exception
import metadata.MetadataVersion
import names.ClassReference
import names.QualifiedName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preview.TextureListener

@RunWith(RobolectricTestRunner::class)
class MultiRoleWrapperTest {

    @Test
    fun useCaseAttachStateReportsAttachedUseCases() {
        val state = MultiRoleWrapper("0")
        @Suppress("UNCHECKED_CAST")
        val map = state.secondary as LinkedHashMap<String, UseCaseEntry>
        map["a"] = UseCaseEntry(null, null).apply { attached = true }
        map["b"] = UseCaseEntry(null, null)
        val setup = SessionSetup()
        state.updateUseCase("a", setup, null)
        state.updateUseCase("missing", setup, null)
        assertEquals(listOf(setup), state.collectAttachedState().configs)
        assertEquals(listOf(setup), state.getActiveUseCases().toList())
        assertTrue(state.isUseCaseActive("a") && !state.isUseCaseActive("b") && !state.isUseCaseActive("missing"))
        assertEquals(setOf("a", "b"), map.keys)
    }

    @Test
    fun cameraRepositoryAddsEachCameraOnce() {
        val repo = MultiRoleWrapper(0)
        repo.addCameras(object : shared.CameraFactory {
            override val cameraIds = linkedSetOf("0", "1")
            override fun getCamera(id: String) = "camera$id"
        })
        assertEquals(linkedSetOf<Any?>("camera0", "camera1"), repo.getAllValues())
        val e = runCatching {
            repo.addCameras(object : shared.CameraFactory {
                override val cameraIds: Set<String> get() = throw core.CameraAccessFailure("busy")
                override fun getCamera(id: String) = null
            })
        }.exceptionOrNull()
        assertTrue(e is core.InitException)
    }

    @Test
    fun futureCallbacksCompleteTheirCompleter() {
        var transformed: Any? = null
        val future = CallbackToFutureAdapter.getFuture<Any?> { c -> MultiRoleWrapper(3, c, mapping.Transform { "<$it>" }).onSuccess("x"); "t" }
        transformed = future.get()
        assertEquals("<x>", transformed)
        val failed = CallbackToFutureAdapter.getFuture<Any?> { c -> MultiRoleWrapper(14, c, null).onFailure(IllegalStateException()); "f" }
        assertTrue(runCatching { failed.get() }.exceptionOrNull()?.cause is IllegalStateException)
    }

    @Test
    fun textureSurfaceIsReleasedOnceAndNotProvidedTwice() {
        val owner = TextureListener.Owner().apply { detachedSurfaceTexture = SurfaceTexture(1) }
        val wrapper = MultiRoleWrapper(5, SurfaceTexture(2), TextureListener(owner))
        val twice = runCatching { wrapper.onSuccess(core.SurfaceResult(3)) }.exceptionOrNull()
        assertEquals("Unexpected result from SurfaceRequest. Surface was provided twice.", twice?.message)
        wrapper.onSuccess(core.SurfaceResult(0))
        assertNull(owner.detachedSurfaceTexture)
        assertTrue(runCatching { wrapper.onFailure(RuntimeException()) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun headerBlockDecodesAndRejectsPastItsLimit() {
        val block = Unpooled.buffer()
        DefaultHttp2HeadersEncoder().encodeHeaders(3, DefaultHttp2Headers().add("a", "1"), block)
        val size = block.readableBytes()
        val builder = MultiRoleWrapper(FrameReader(HeadersDecoder(), 3))
        builder.addFragment(Buffer(block.retainedSlice(0, 2)), 2, BaseAllocator(), false)
        builder.addFragment(Buffer(block.retainedSlice(2, size - 2)), size - 2, BaseAllocator(), false)
        assertEquals("1", builder.finishBuild().get("a").toString())
        assertNull(builder.primary)

        val small = MultiRoleWrapper(FrameReader(HeadersDecoder(io.netty.handler.codec.http2.DefaultHttp2HeadersDecoder(true, 4L)), 3))
        val big = Buffer(Unpooled.wrappedBuffer(ByteArray(8)))
        val e = runCatching { small.addFragment(big, 8, BaseAllocator(), false) }.exceptionOrNull()
        assertEquals("Header size exceeded max allowed size (4)", e?.message)
        assertTrue(e is Http2Exception)
    }

    @Test
    fun goAwayIsForwardedToStreamsTheLocalEndpointCouldHaveCreated() {
        val events = ArrayList<Any>()
        val channel = io.netty.channel.embedded.EmbeddedChannel(io.netty.channel.ChannelInboundHandlerAdapter(), object : io.netty.channel.ChannelInboundHandlerAdapter() {
            override fun userEventTriggered(ctx: io.netty.channel.ChannelHandlerContext, evt: Any) { events.add(evt) }
        })
        val head = channel.pipeline().firstContext()
        val frame = http2.GoAwayFrame(1, Buffer(Unpooled.copiedBuffer(byteArrayOf(1))))
        val codec = http2.FrameCodec(http2.Connection(http2.Endpoint(false)))
        val forwarder = MultiRoleWrapper(0, frame, codec)
        val stream = { id: Int -> http2.DefaultStream(id, http2.StreamState(http2.StreamChannel(head))) }
        forwarder.onStream(stream(1))
        forwarder.onStream(stream(4))
        forwarder.onStream(stream(5))
        assertEquals(1, events.size)
        assertEquals(1, (events[0] as http2.GoAwayFrame).content.readableBytes())
    }

    @Test
    fun activeStreamVisitorTurnsAFailureIntoFalse() {
        val handler = http2.ConnectionHandler(null, "key")
        val stream = http2.StreamImpl().apply { setProperty("key", http2.DefaultStream(1, http2.StreamState(http2.StreamChannel(io.netty.channel.embedded.EmbeddedChannel(io.netty.channel.ChannelInboundHandlerAdapter()).pipeline().firstContext())))) }
        assertTrue(MultiRoleWrapper(0, object : http2.StreamCallback { override fun onStream(stream: http2.Stream) {} }, handler).visit(stream))
        assertTrue(!MultiRoleWrapper(0, object : http2.StreamCallback { override fun onStream(stream: http2.Stream) = error("x") }, handler).visit(stream))
        assertEquals(1, handler.errors.size)
    }

    @Test
    fun textsOfTheAllocatorMetricAndInsetsBounds() {
        val metric = MultiRoleWrapper(4)
        (metric.secondary as util.Counter).add(10)
        assertEquals("MultiRoleWrapper(usedHeapMemory: 10; usedDirectMemory: 0)", metric.toString())
        assertEquals("Bounds{lower=${Insets.of(1, 2, 3, 4)} upper=${Insets.NONE}}", MultiRoleWrapper(8, Insets.of(1, 2, 3, 4), Insets.NONE).toString())
    }

    @Test
    fun emojiSpansAreAddedExceptForSkippedGlyphs() {
        val callback = MultiRoleWrapper(15, null, object : spans.SpanFactory {})
        callback.handleEmoji("ab", 0, 1, EmojiGlyph(4))
        assertNull(callback.getResult())
        callback.handleEmoji(SpannableString("ab"), 1, 2, EmojiGlyph(0))
        val result = callback.getResult() as TrackedSpannable
        assertEquals(1, result.getSpans(0, 2, EmojiGlyphSpan::class.java).size)
    }

    @Test
    fun serializerCachesComputeOncePerClassAndArguments() {
        var calls = 0
        val cache = MultiRoleWrapper({ _: Any? -> calls++; null } as functions.UnaryFunction)
        assertNull(cache.getSerializer(String::class))
        assertNull(cache.getSerializer(String::class))
        assertEquals(1, calls)
        for (kind in listOf(19, 20)) {
            val param = MultiRoleWrapper({ _: Any?, _: Any? -> calls++; error("no serializer") } as functions.BinaryFunction, kind)
            val args = arrayListOf(kotlin.reflect.typeOf<String>())
            val first = param.invokeCached(List::class, args)
            assertSame(first, param.invokeCached(List::class, args))
            assertTrue((first as Result<*>).isFailure)
        }
        assertEquals(3, calls)
    }

    @Test
    fun classFinderFindsKotlinClassesOnly() {
        val finder = MultiRoleWrapper(javaClass.classLoader!!)
        val found = finder.findKotlinClass(ClassReference.topLevel(QualifiedName("app.camera.MultiRoleWrapper")), MetadataVersion.DEFAULT)
        assertEquals(MultiRoleWrapper::class.java, (found!!.value as binary.BinaryClass).type)
        assertNull(finder.findKotlinClass(ClassReference.topLevel(QualifiedName("app.camera.Missing")), MetadataVersion.DEFAULT))
        assertNull(finder.findKotlinClass(ClassReference.topLevel(QualifiedName("java.lang.String")), MetadataVersion.DEFAULT))
    }

    @Test
    fun nullabilityStatesUseTheMostSpecificPackage() {
        val states = MultiRoleWrapper(mapOf(QualifiedName("a") to "A", QualifiedName("a.b.c") to "C"))
        @Suppress("UNCHECKED_CAST")
        val lookup = states.secondary as (Any?) -> Any?
        assertEquals("C", lookup(QualifiedName("a.b.c.d")))
        assertEquals("A", lookup(QualifiedName("a.b")))
        assertNull(lookup(QualifiedName("x")))
    }

    @Test
    fun fontRequestResultIsPostedToTheCallback() {
        val seen = ArrayList<Any>()
        val callback = MultiRoleWrapper(16, object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) { seen.add(typeface) }
            override fun onTypefaceRequestFailed(reason: Int) { seen.add(reason) }
        }, null)
        val handler = MultiRoleWrapper(16, callback, Handler(Looper.getMainLooper()))
        handler.postToHandler(fonts.TypefaceResult(Typeface.SERIF, 0))
        handler.postToHandler(fonts.TypefaceResult(null, -3))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(Typeface.SERIF, -3), seen)
    }
}
