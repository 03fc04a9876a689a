/*
 * Keeps two untyped slots whose meaning is fixed by the integer kind that each constructor picks,
 * and every method casts the slots to the types its role needs. The roles include an HTTP/2
 * header-block accumulator (a Buffer in primary, the FrameReader in secondary), serializer caches
 * keyed by class and by argument types, a camera use-case map keyed by name, a camera repository
 * guarded by a lock object, and callbacks that complete a ResultCompleter. Only onSuccess,
 * onFailure, invokeCached and toString branch on kind. The other methods trust that the matching
 * constructor filled the slots. For header blocks, addFragment is called for each fragment and
 * then finishBuild, whose finally block clears the accumulated state through clearHeaderBlock.
 */
package app.camera

import api.ApiSettings
import buffer.Allocator
import buffer.BaseAllocator
import buffer.Buffer
import components.Component
import concurrent.ResultCompleter
import core.CameraAccessFailure
import core.CompletionValue
import core.InitException
import core.SurfaceResult
import emoji.EmojiGlyph
import emoji.EmojiGlyphSpan
import emoji.SpanProcessCallback
import emoji.TrackedSpannable
import finder.ClassFinder
import fonts.FailureRunnable
import fonts.TypefaceResult
import functions.BinaryFunction
import functions.UnaryFunction
import futures.FutureDefaults
import futures.ResultCallback
import futures.TaggedRunnable
import handlers.TaggedFunction
import http2.CodecUtil
import http2.ConnectionHandler
import http2.DefaultStream
import http2.Endpoint
import http2.ErrorCode
import http2.FrameCodec
import http2.FrameReader
import http2.GoAwayFrame
import http2.HeaderSet
import http2.OwnerState
import http2.ProtocolFailure
import http2.Stream
import http2.StreamCallback
import http2.StreamImpl
import http2.StreamRef
import http2.StreamVisitor
import http2.TaggedValue
import insets.EdgeInsets
import listing.EmptyItems
import listing.Sizes
import loading.ResourceLoader
import mapping.Transform
import metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import options.ConfigBundle
import preview.TextureListener
import refcount.RefCounted
import reflection.ClassRef
import reflection.TypeRef
import results.ResultBox
import serialization.ClassValueStore
import serialization.ParameterizedEntry
import serialization.SerializerEntry
import serialization.SerializerLookup
import serialization.SoftRef
import serialization.TypeKey
import serializers.Serializer
import shared.CameraFactory
import shared.ClassMapping
import shared.Logger
import shared.Startup
import spans.SpanFactory
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import strings.StringUtil
import support.StateChecks
import support.ClassLoading
import support.Failures
import support.Holder
import support.KotlinClassReader
import support.OwnerBinding
import telemetry.TelemetryClient
import telemetryconfig.TelemetryOptions
import tls.TlsEngine
import util.ClassNames
import util.Constants
import util.Counter
import util.PlatformSupport
import work.WorkItem

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString

import java.lang.ref.SoftReference
import java.nio.channels.spi.AbstractSelector
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import javax.net.ssl.SSLHandshakeException

// Holds two values whose roles depend on [kind].
class MultiRoleWrapper(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) :
    ResultCallback,
    ClassFinder,
    SerializerLookup,
    StreamVisitor,
    StreamCallback,
    SpanProcessCallback {

    // Same as the primary constructor, with the two values given in swapped order.
    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) : this(kind, second, first)

    /**
     * Kind 13 pairs the component with a new Holder. Startup.ensure() runs only after both slots
     * are set.
     */
    constructor(component: Component) : this(13, component, Holder()) {
        Startup.ensure()
    }

    /**
     * Kind 11 starts secondary at -1. Primary is filled after delegation with a TelemetryClient
     * built from the context and the "mlkit:vision" options.
     */
    constructor(context: Context) : this(11, null, AtomicLong(-1L)) {
        val options = TelemetryOptions("mlkit:vision")
        primary = TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT)
    }

    /**
     * Kind 9 is the role findKotlinClass relies on, since it casts primary to ClassLoader to load
     * classes by binary name.
     */
    constructor(loader: ClassLoader) : this(9, loader, ResourceLoader())

    /**
     * Kind equals the argument, and both slots start as null. Kind 10 leaves them that way.
     */
    constructor(i1: Int) : this(i1, null, null) {
        when (i1) {
            1 -> {
                primary = androidx.lifecycle.MutableLiveData<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            4 -> {
                // toString reports these two for kind 4: secondary as used heap memory and primary
                // as used direct memory.
                primary = PlatformSupport.newCounter() as Number
                secondary = PlatformSupport.newCounter() as Number
            }
            10 -> {}
            24 -> {
                // Both objects receive this wrapper while its constructor is still running.
                primary = OwnerBinding(this)
                secondary = OwnerState(this)
            }
            else -> {
                // A plain Object paired with a LinkedHashMap is the layout that getAllValues and
                // addCameras expect: they lock on primary and read secondary as an
                // insertion-ordered map.
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 18 backs getSerializer. The ClassValueStore holds a SoftRef per class, and the function
     * is called to fill a holder whose reference is empty.
     */
    constructor(factory: UnaryFunction) : this(18, factory, ClassValueStore())

    /**
     * Kind 2 pairs a camera id with the use-case map that the attach-state methods read. Iteration
     * follows insertion order.
     */
    constructor(cameraId: String) : this(2, cameraId, LinkedHashMap<Any?, Any?>())

    /**
     * Kind 12 keeps the work item in secondary for the config and timeout accessors. Primary is
     * set afterwards to a TaggedValue that holds this wrapper.
     */
    constructor(workItem: WorkItem) : this(12, null, workItem) {
        primary = TaggedValue(10, this)
    }

    constructor(map: Map<*, *>) : this(17, map, null) {
        // Each value is computed by a TaggedFunction that is handed this wrapper, and results are
        // memoized even when null.
        secondary = LockBasedStorageManager("Java nullability annotation states").createMemoizedFunctionWithNullableValues(TaggedFunction(11, this))
    }

    /**
     * Kind is taken from the argument. Kind 20 gets a ConcurrentHashMap, which the else branch of
     * invokeCached reads. Every other kind, 19 among them, gets a ClassValueStore for the
     * soft-reference branch.
     */
    constructor(function: BinaryFunction, i1: Int) : this(i1, function, null) {
        when (i1) {
            20 -> secondary = ConcurrentHashMap<Any?, Any?>()
            else -> secondary = ClassValueStore()
        }
    }

    /**
     * Kind 6 puts the same selector in both slots.
     */
    constructor(selector: AbstractSelector) : this(6, selector, selector)

    constructor(list: List<*>) : this(7, list, EmptyItems.INSTANCE)

    /**
     * Kind 3: onSuccess passes each result through the transform in secondary before completing,
     * and FutureDefaults.transform is the one used here.
     */
    constructor(completer: ResultCompleter) : this(3, completer, FutureDefaults.transform)

    constructor(stream: StreamImpl) : this(21, Constants.DEFAULT, stream)

    /**
     * Kind 23 starts with primary null, and addFragment treats null as "no header block yet".
     */
    constructor(reader: FrameReader) : this(23, null, reader)

    /**
     * Kind 22 starts with an empty list with initial capacity 4.
     */
    constructor(endpoint: Endpoint) : this(22, ArrayList<Any?>(4), endpoint)

    /**
     * Returns the spannable that handleEmoji created on its first span, or null if no span has
     * been added yet.
     */
    public override fun getResult(): Any? = primary as TrackedSpannable?

    public override fun onStream(stream: Stream) {
        val defaultStream = stream as DefaultStream
        val id = defaultStream.id()
        val state = defaultStream.state
        // Primary holds the GOAWAY frame and secondary the codec whose local endpoint judges
        // stream ids.
        val goAway = primary as GoAwayFrame
        // Only streams whose id is above the frame's last stream id and is valid for the local
        // endpoint are told. For example, with lastStreamId 5, a local stream 7 gets the event and
        // stream 3 does not.
        if (id > goAway.lastStreamId &&
            ((secondary as FrameCodec).connection.local() as Endpoint).streamIds.isValid(id)
        ) {
            val channel = state.channel
            // A retained copy is made for each stream, so every fired event owns its own reference
            // to the content.
            val frame = goAway.replace(goAway.content.retainedCopy()) as GoAwayFrame
            channel.context.fireUserEventTriggered(frame)
        }
    }

    /**
     * Looks up the stream stored on the StreamImpl under the handler's key, then hands it to the
     * callback in primary.
     */
    public override fun visit(message: StreamRef): kotlin.Boolean {
        val newstate = secondary as ConnectionHandler
        try {
            val callback = primary as StreamCallback
            val key = newstate.streamKey
            callback.onStream((message as StreamImpl).getProperty(key) as Stream)
            return true
        } catch (th: Throwable) {
            newstate.onError(newstate.context, false, th)
            return false
        }
    }

    public override fun handleEmoji(source: kotlin.CharSequence, start: Int, end: Int, style: EmojiGlyph): Boolean {
        // A glyph whose flags have bit 4 set is skipped, but true is still returned. For example,
        // flags 6 gives 6 and 4 = 4, so no span; flags 3 gives 0, so a span is added.
        if ((style.flags and 4) > 0) {
            return true
        }
        // The spannable is created once. A Spannable source is wrapped as it is, and other text is
        // copied into a SpannableString. Later calls add spans to the same object, so their start
        // and end must index the same text.
        if ((primary as TrackedSpannable?) == null) {
            primary =
                TrackedSpannable(if (source is Spannable) source else SpannableString(source) as Spannable)
        }
        // Fails fast when no span factory is set.
        (secondary as SpanFactory).javaClass
        val mp = EmojiGlyphSpan(style)
        (primary as TrackedSpannable).setSpan(mp, start, end, 33) // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE = 33
        return true
    }

    public override fun getSerializer(kClass: ClassRef): Serializer? {
        // Looks up the per-class SoftRef holder in the ClassValueStore.
        val cached: Any = (secondary as ClassValueStore).get(ClassMapping.javaClassOf(kClass))
        val ref = cached as SoftRef
        var entry: Any? = ref.reference.get()
        // Double-checked locking: the first read is lock-free, and a cleared or empty reference is
        // read again under the holder's lock, so only one thread calls the factory.
        if (entry == null) {
            synchronized(ref) {
                entry = ref.reference.get()
                if (entry == null) {
                    // A null serializer is cached too, inside its SerializerEntry. The factory
                    // runs again only after the garbage collector clears the soft reference.
                    entry = SerializerEntry((primary as UnaryFunction).invoke(kClass) as Serializer?)
                    ref.reference = SoftReference(entry)
                }
            }
        }
        return (entry as SerializerEntry).serializer
    }

    @Throws(ProtocolFailure::class)
    public fun addFragment(codec: Buffer, number: Int, content: Allocator, enabled: Boolean) {
        // Primary holds the header bytes gathered so far. Secondary is the reader whose decoder
        // sets the size limit.
        val table = primary as Buffer?
        val length = secondary as FrameReader

        if (table == null) {
            val decoder = length.headersDecoder!!
            // For the first fragment, number is its length in bytes. If enabled, primary becomes a
            // retained slice that shares memory with codec; otherwise a new buffer of exactly
            // number bytes gets a copy.
            if (number <= decoder.maxHeaderListSize) {
                primary = if (enabled) {
                    codec.readRetainedSlice(number)
                } else {
                    (content as BaseAllocator).allocate(number).writeFrom(number, codec)
                }
                return
            }

            // Clearing before the throw releases nothing here, since primary is null, but it does
            // reset the reader's continuation.
            clearHeaderBlock()
            val maxSize = length.headersDecoder!!.maxHeaderListSize
            @Suppress("UNUSED_VARIABLE") val emptyBuffer = CodecUtil.emptyBuffer
            throw ProtocolFailure.connectionError(
                ErrorCode.PROTOCOL_ERROR,
                "Header size exceeded max allowed size (%d)",
                *arrayOf<Any?>(maxSize)
            )
        }

        val decoder = length.headersDecoder!!
        // Written as limit minus number so that no sum can overflow. For example, with limit 8192,
        // 8000 bytes held and a 200-byte fragment, 7992 >= 8000 is false and a PROTOCOL_ERROR
        // connection error is thrown.
        if (decoder.maxHeaderListSize - number >= (primary as Buffer).readableBytes()) {
            if ((primary as Buffer).isWritable(number)) {
                (primary as Buffer).writeFrom(number, codec)
            } else {
                // The new buffer is exactly held plus incoming bytes. For example, 100 held and 50
                // arriving allocates 150, copies the old bytes first and then the fragment.
                val freeSpace = number + (primary as Buffer).readableBytes()
                val newBase = (content as BaseAllocator).allocate(freeSpace)
                newBase.writeBuffer(primary as Buffer).writeFrom(number, codec)
                (primary as Buffer).release()
                primary = newBase
            }
        } else {
            clearHeaderBlock()
            val maxSize = length.headersDecoder!!.maxHeaderListSize
            @Suppress("UNUSED_VARIABLE") val emptyBuffer = CodecUtil.emptyBuffer
            throw ProtocolFailure.connectionError(
                ErrorCode.PROTOCOL_ERROR,
                "Header size exceeded max allowed size (%d)",
                *arrayOf<Any?>(maxSize)
            )
        }
    }

    public fun clearHeaderBlock() {
        // A held block is released once, and primary is set to null so that a second call does not
        // release it again. With no block, only the reader's continuation is cleared.
        val collector: RefCounted? = primary as Buffer?
        if (collector != null) {
            collector.release()
            primary = null
        }
        (secondary as FrameReader).continuation = null
    }

    public override fun onSuccess(surface: kotlin.Any?) {
        when (kind) {
            3 -> {
                val collector = primary as ResultCompleter
                // An exception thrown by the transform goes to the completer as a failure, not to
                // the caller of onSuccess.
                try {
                    val transform = secondary as Transform
                    val output = transform.transform(surface)
                    collector.set(output)
                } catch (th: Throwable) {
                    collector.setException(th)
                }
            }
            // Kind 14 completes with the value stored in secondary and ignores the argument.
            14 -> {
                (primary as ResultCompleter).set(secondary as CompletionValue?)
            }
            else -> {
                // Fails when the result code is 3, which the message links to a surface provided
                // twice. Otherwise the SurfaceTexture is released and the listener owner's
                // detached texture is cleared.
                StateChecks.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (surface as SurfaceResult).code != 3
                )
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val onSurfaceReleased = (secondary as TextureListener).owner
                if (onSurfaceReleased.detachedSurfaceTexture != null) {
                    onSurfaceReleased.detachedSurfaceTexture = null
                }
            }
        }
    }

    public override fun findKotlinClass(className: ClassId, url: MetadataVersion): TaggedValue? {
        // Nested class names use '$' in binary form. For example, package a.b with relative name
        // Outer.Inner gives "a.b.Outer$Inner", and the root package gives just "Outer$Inner".
        val c = StringUtil.replaceChar(className.relativeClassName.asString(), '.', '$')
        val binaryName = if (!className.packageFqName.isRoot()) {
            className.packageFqName.toString() + "." + c
        } else {
            c
        }

        // Returns null when the class cannot be loaded or when the reader yields no Kotlin class.
        val loaded = ClassLoading.tryLoadClass(primary as ClassLoader, binaryName)
        if (loaded != null) {
            val kotlinClass = KotlinClassReader.read(loaded)
            if (kotlinClass != null) {
                return TaggedValue(21, kotlinClass)
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    public fun invokeCached(kClass: ClassRef, args: ArrayList<TypeRef>): Any? {
        when (kind) {
            // Kind 19 finds the per-class entry through the same soft-reference double-checked
            // locking as getSerializer.
            19 -> {
                val cached: Any = (secondary as ClassValueStore).get(ClassMapping.javaClassOf(kClass))
                val ref = cached as SoftRef
                var entry: Any? = ref.reference.get()
                if (entry == null) {
                    synchronized(ref) {
                        entry = ref.reference.get()
                        if (entry == null) {
                            entry = ParameterizedEntry()
                            ref.reference = SoftReference(entry)
                        }
                    }
                }
                val parameterized = entry as ParameterizedEntry
                // The argument types, wrapped, form the key of the per-class cache.
                val keys = ArrayList<TypeKey>(Sizes.sizeOrDefault(args, 10))
                for (type in args) {
                    keys.add(TypeKey(type))
                }
                val byArguments = parameterized.byArguments
                var modelCache: Any? = byArguments.get(keys)
                // An exception from the factory is wrapped by Failures.create and cached, so a
                // failing argument list is not retried.
                if (modelCache == null) {
                    var result: Any?
                    try {
                        result = (primary as BinaryFunction).invoke(kClass, args) as Serializer?
                    } catch (th: Throwable) {
                        result = Failures.create(th)
                    }
                    val box = ResultBox(result)
                    // When another thread stored a box first, putIfAbsent returns that box and
                    // this result is dropped, so every caller sees the same value for a key list.
                    modelCache = byArguments.putIfAbsent(keys, box)
                    if (modelCache == null) {
                        modelCache = box
                    }
                }
                return (modelCache as ResultBox).value
            }

            else -> {
                // This branch holds per-class entries strongly in a ConcurrentHashMap, and
                // putIfAbsent keeps whichever entry was stored first.
                val map = secondary as ConcurrentHashMap<Any?, Any?>
                val javaClass = ClassMapping.javaClassOf(kClass)
                var entry: Any? = map.get(javaClass)
                if (entry == null) {
                    entry = ParameterizedEntry()
                    val existing = map.putIfAbsent(javaClass, entry)
                    if (existing != null) {
                        entry = existing
                    }
                }
                val parameterized = entry as ParameterizedEntry
                // The argument types, wrapped, form the key of the per-class cache.
                val keys = ArrayList<TypeKey>(Sizes.sizeOrDefault(args, 10))
                for (type in args) {
                    keys.add(TypeKey(type))
                }
                val byArguments = parameterized.byArguments
                var modelCache: Any? = byArguments.get(keys)
                if (modelCache == null) {
                    var result: Any?
                    try {
                        result = (primary as BinaryFunction).invoke(kClass, args) as Serializer?
                    } catch (th: Throwable) {
                        result = Failures.create(th)
                    }
                    val box = ResultBox(result)
                    modelCache = byArguments.putIfAbsent(keys, box)
                    if (modelCache == null) {
                        modelCache = box
                    }
                }
                return (modelCache as ResultBox).value
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun collectAttachedState(): AttachedConfigBuilder {
        // Only attached entries contribute. Their session setups go into the builder and their
        // keys into the log line.
        val composerState = AttachedConfigBuilder()
        val arrayList = ArrayList<kotlin.String>()
        for (mutableEntry in
        (secondary as LinkedHashMap<kotlin.String, UseCaseEntry>).entries) {
            val value = mutableEntry.value
            if (!value.attached) {
                continue
            }
            composerState.add(value.sessionSetup)
            arrayList.add(mutableEntry.key)
        }
        Logger.debug("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + (primary as String?))
        return composerState
    }

    @Suppress("UNCHECKED_CAST")
    public fun getActiveUseCases(): kotlin.collections.Collection<Any?> {
        val groupedByName = ArrayList<Any?>()
        for (mutableEntry in
        (secondary as LinkedHashMap<kotlin.String, UseCaseEntry>).entries) {
            if (mutableEntry.value.attached) {
                groupedByName.add(mutableEntry.value.sessionSetup)
            }
        }
        // The read-only view wraps a new list, so later changes to the map do not show through it.
        return Collections.unmodifiableCollection(groupedByName)
    }

    @Suppress("UNCHECKED_CAST")
    public fun getActiveConfigs(): kotlin.collections.Collection<Any?> {
        val groupedByName = ArrayList<Any?>()
        for (mutableEntry in
        (secondary as LinkedHashMap<kotlin.String, UseCaseEntry>).entries) {
            if (mutableEntry.value.attached) {
                // Same filter as getActiveUseCases, but it returns each entry's use-case setup
                // instead of its session setup.
                groupedByName.add(mutableEntry.value.useCaseSetup)
            }
        }
        return Collections.unmodifiableCollection(groupedByName)
    }

    public fun getAllValues(): LinkedHashSet<Any?> {
        // Copies under the same lock that addCameras holds, so the result never reflects a
        // half-finished add. The set keeps map order and drops duplicate values.
        synchronized(primary!!) {
            return LinkedHashSet<Any?>(
                (secondary as LinkedHashMap<*, *>).values
            )
        }
    }

    public fun getCameraConfig(): ConfigBundle {
        // Read from the work item's spec, which setTimeoutMillis also writes.
        return (secondary as WorkItem).spec.config
    }

    public fun getTimeoutMillis(): kotlin.Long {
        return (secondary as WorkItem).spec.timeoutMillis
    }

    public fun finishBuild(): HeaderSet {
        try {
            // Decodes the gathered block for the reader's stream id. A null block is passed when
            // no fragment was added.
            return (secondary as FrameReader).headersDecoder!!.decodeHeaders(
                (secondary as FrameReader).streamId,
                primary as Buffer?,
            )
        } finally {
            // Runs whether or not decoding throws, so the block is released and the continuation
            // reset either way.
            clearHeaderBlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InitException::class)
    public fun addCameras(e3: CameraFactory?) {
        // Holds the same lock as getAllValues.
        synchronized(primary!!) {
            try {
                e3!!
                // Copying the ids into a LinkedHashSet adds each id once, in order. put replaces a
                // camera already stored under the same id.
                for (objName in LinkedHashSet(e3.cameraIds)) {
                    Logger.debug("CameraRepository", "Added camera: $objName")
                    (secondary as java.util.LinkedHashMap<kotlin.String?, Any?>).put(objName, e3.getCamera(objName))
                }
            } catch (failure: CameraAccessFailure) {
                // Only CameraAccessFailure is wrapped. A null factory fails at the !! check with a
                // NullPointerException.
                throw InitException(failure)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun isUseCaseActive(useCaseKey: kotlin.String): kotlin.Boolean {
        // An unknown key returns false. A known key returns the entry's attached flag, not its
        // active flag.
        if (!(secondary as LinkedHashMap<kotlin.String, UseCaseEntry>).containsKey(useCaseKey)) {
            return false
        } else {
            return (secondary as LinkedHashMap<kotlin.String, UseCaseEntry>)
                .get(useCaseKey)!!.attached
        }
    }

    @Throws(SSLHandshakeException::class)
    public fun getDescription(): kotlin.String? {
        (primary as TlsEngine).handshake(null)
        return null
    }

    public override fun toString(): kotlin.String {
        when (kind) {
            // For example, heap 10 and direct 20 gives "<simple name>(usedHeapMemory: 10;
            // usedDirectMemory: 20)".
            4 -> return StringBuilder(ClassNames.simpleName(this))
                .append("(usedHeapMemory: ")
                .append(((secondary as Counter).value()))
                .append("; usedDirectMemory: ")
                .append(((primary as Counter).value()))
                .append(")")
                .toString()
            // Produces "Bounds{lower=<primary> upper=<secondary>}".
            8 -> return ((("Bounds{"
                    + "lower=") + (primary as EdgeInsets?)) + " upper=") + (secondary as EdgeInsets?) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Kinds 3 and 14 pass the failure to the completer. Every other kind throws an
     * IllegalStateException that wraps it.
     */
    public override fun onFailure(th: Throwable) {
        when (kind) {
            3, 14 -> {
                (primary as ResultCompleter).setException(th)
            }
            else -> {
                throw IllegalStateException(
                    "SurfaceReleaseFuture did not complete nicely.", th
                )
            }
        }
    }

    fun reset() {}

    // Draw context role: primary holds the packed size, secondary the canvas, owner the transform.
    @JvmField var owner: Any? = null

    /**
     * Throws if primary holds null or any non-Long value.
     */
    public fun getSize(): kotlin.Long = primary as kotlin.Long

    public fun setSize(size: kotlin.Long) {
        primary = size
    }

    public fun getCanvas(): drawing.DrawCanvas = secondary as drawing.DrawCanvas

    public fun postToHandler(result: TypefaceResult) {
        val t = result.status
        val handler = secondary as Handler
        val callback = primary as MultiRoleWrapper
        // Status 0 posts the typeface to the callback in primary. Any other status posts a
        // FailureRunnable carrying that status, in both cases on the handler's thread.
        if (t == 0) {
            handler.post(
                TaggedRunnable(2, callback, result.typeface)
            )
        } else {
            handler.post(
                FailureRunnable(callback, t, 0)
            )
        }
    }

    public fun setTimeoutMillis(value: kotlin.Long) {
        (secondary as WorkItem).spec.timeoutMillis = value
    }

    @Suppress("UNCHECKED_CAST")
    public fun updateUseCase(useCaseKey: kotlin.String, newConfigToAttachedUseCase: SessionSetup?, newConfigToInactiveUseCase: UseCaseSetup?) {
        // Unknown keys are ignored, so this only replaces entries that already exist.
        if (!(secondary as LinkedHashMap<String, UseCaseEntry>)
            .containsKey(useCaseKey)
        ) {
            return
        }
        val state = UseCaseEntry(newConfigToAttachedUseCase, newConfigToInactiveUseCase)
        val storedState = (secondary as LinkedHashMap<String, UseCaseEntry>).get(useCaseKey)!!
        // The attached and active flags are carried over, so replacing the configs does not change
        // attach state.
        state.attached = storedState.attached
        state.active = storedState.active
        (secondary as LinkedHashMap<String, UseCaseEntry>).set(useCaseKey, state)
    }
}
