/*
 * Implements several unrelated callback interfaces in one class, whose integer kind picks between
 * two handler types and between two component types. For Netty headers it supplies a hashing
 * strategy and equality built on AsciiString, a name validator that accepts only token bytes, and
 * a value validator that accepts everything. The other members hand out the thread-local Random,
 * delegate entry creation to Entries, log failed module install requests and act as an MDC adapter
 * that stores nothing. A companion function builds a horizontal LinearGradient between two x
 * positions.
 */
package app.headers

import handlers.AlternateHandler
import handlers.DefaultHandler

import graphics.LinearGradient

import androidx.compose.ui.geometry.Offset
import geometry.BoxedOffset

import validation.TokenBits
import validation.TokenMasks

import com.google.android.gms.tasks.OnFailureListener

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

import io.netty.util.AsciiString
import io.netty.util.HashingStrategy
import text.Source

import providers.HandlerFactory
import providers.RandomSource

import android.util.Log

import services.ServicePlugin
import services.ServiceRegistry
import services.ServiceSettings

import core.CoreContext
import core.CoreService

import io.netty.handler.codec.DefaultHeaders

import java.util.Deque
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

import org.slf4j.spi.MDCAdapter

import storage.StorageManager

import entries.Entry
import entries.EntryOptions

import registry.Entries
import registry.EntryFactory

// One class serving several single-method interfaces; `kind` selects the behaviour where it differs.
class HeaderAPI(@JvmField val kind: Int) :
        RandomSource,
        DefaultHeaders.ValueValidator<Any?>,
        HashingStrategy<Any?>,
        MDCAdapter,
        HandlerFactory,
        ComponentFactory<Any>,
        OnFailureListener,
        DefaultHeaders.NameValidator<Any?>,
        EntryFactory {

    /**
     * Fixes kind at 16 and keeps no reference to storageManager; with kind 16, newHandler yields a
     * DefaultHandler and create builds a CoreService.
     */
    constructor(storageManager: StorageManager) : this(16) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * The ValueValidator check never throws, so every header value is accepted as it is.
     */
    override fun validate(o: Any?) {}

    /**
     * Only kind 2 yields an AlternateHandler; every other kind, including 16, wraps the same
     * source in a DefaultHandler.
     */
    override fun newHandler(d: Source): Any? {
        return when (kind) {
            2 -> AlternateHandler(d)
            else -> DefaultHandler(d)
        }
    }

    /**
     * Kind 11 builds a ServiceRegistry from the ServicePlugin provider; every other kind needs the
     * container to already supply CoreContext, ServiceRegistry and ServiceSettings, and the casts
     * throw if it returns other types.
     */
    override fun create(d: ComponentContainer): Any {
        return when (kind) {
            11 -> ServiceRegistry(d.getProvider(ServicePlugin::class.java))
            else -> CoreService(
                d.get(CoreContext::class.java) as CoreContext,
                d.get(ServiceRegistry::class.java) as ServiceRegistry,
                d.get(ServiceSettings::class.java) as ServiceSettings
            )
        }
    }

    /**
     * Works as a pair with equals below as the header-name hashing strategy; an argument that is
     * not a CharSequence throws ClassCastException.
     */
    override fun hashCode(o: Any?): Int {
        return AsciiString.hashCode(o as CharSequence?)
    }

    /**
     * Only logs the exception under the OptionalModuleUtils tag; nothing is retried or rethrown.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    // Rejects empty header names and names containing non-token characters.
    override fun validateName(o: Any?) {
        // A null name gets past the cast and is rejected below as empty; a non-CharSequence throws
        // ClassCastException here instead.
        val sequence = o as CharSequence?
        if (sequence == null || sequence.length == 0) {
            throw IllegalArgumentException("empty headers are not allowed [$sequence]")
        }
        val high = TokenMasks.highMask
        val low = TokenMasks.lowMask
        // Index of the first non-token character, or -1 when the name is valid.
        var index = -1
        if (sequence is AsciiString) {
            val start = sequence.arrayOffset()
            val end = sequence.length + start
            for (position in start until end) {
                // For AsciiString the bytes are scanned from its offset, so the reported index is
                // relative to the text's own start, not the backing array.
                if (!TokenBits.contains(sequence.array()[position], low, high)) {
                    index = position - start
                    break
                }
            }
        } else {
            for (position in 0 until sequence.length) {
                // Each char is narrowed to its low byte before the check, so for example U+0141 is
                // judged as the byte 0x41.
                if (!TokenBits.contains(sequence[position].code.toByte(), low, high)) {
                    index = position
                    break
                }
            }
        }
        // Because index is relative to the text in both branches, sequence[index] is the same
        // character that failed the scan, and the message shows its code in hex.
        if (index != -1) {
            throw IllegalArgumentException(
                "a header name can only contain \"token\" characters, but found invalid character 0x" +
                    Integer.toHexString(sequence[index].code) + " at index " + index + " of header '" + sequence + "'."
            )
        }
    }

    /**
     * Returns the calling thread's ThreadLocalRandom rather than a shared instance, so the result
     * should stay on that thread.
     */
    override fun current(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * Delegates unchanged to Entries.create; kind plays no part here.
     */
    override fun createEntry(size: String, d: EntryOptions): Entry {
        return Entries.create(size, d)
    }

    /**
     * Compares character content only, so a String and an AsciiString holding the same text count
     * as equal.
     */
    override fun equals(o: Any?, key: Any?): Boolean {
        return AsciiString.contentEquals(o as CharSequence?, key as CharSequence?)
    }

    // MDCAdapter: this class keeps no per-thread context, so puts are dropped and reads find nothing.
    override fun put(key: String?, value: String?) {}

    override fun get(key: String?): String? = null

    override fun remove(key: String?) {}

    override fun clear() {}

    override fun getCopyOfContextMap(): MutableMap<String, String>? = null

    override fun setContextMap(contextMap: Map<String, String>?) {}

    override fun pushByKey(key: String?, value: String?) {}

    override fun popByKey(key: String?): String? = null

    override fun getCopyOfDequeByKey(key: String?): Deque<String>? = null

    override fun clearDequeByKey(key: String?) {}

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createRange(list: List<*>, f: Float = 0.0f, f2: Float = Float.POSITIVE_INFINITY):
                LinearGradient {
            // Both offsets have y set to 0, so the gradient runs horizontally from x = f to x =
            // f2; with the defaults it starts at 0 and has no finite end.
            val start = BoxedOffset.pack(Offset(f, 0.0f))
            val end = BoxedOffset.pack(Offset(f2, 0.0f))
            return LinearGradient(list, null, start, end, 0)
        }
    }

}
