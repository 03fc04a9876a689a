/*
 * Implements many small callback interfaces in one class, with type choosing the behaviour where
 * methods differ; most members return fixed values or pass their input through. The
 * component-factory path builds transport defaults for type 11 and otherwise sets up a shared
 * Firelog factory under a class lock. The companion holds typeface creation and an input-method
 * helper that deletes text around a collapsed cursor. That helper counts either UTF-16 units or
 * code points and widens the range to whole emoji spans before deleting inside a batch edit.
 */
package app.text.compat

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import camera.BalanceState
import camera.CaptureResult
import camera.ExposureState
import camera.FocusState
import camera.TagBundle
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.emoji2.text.EmojiSpan
import events.EventSink
import factories.ComponentSource
import factories.SourceFactory
import firelog.FirelogClient
import firelog.FirelogFactory
import firelog.FirelogOptions
import firelog.FirelogRegistry
import font.Slant
import androidx.compose.ui.text.font.FontWeight
import androidx.arch.core.util.Function
import com.google.firebase.inject.Provider
import io.netty.handler.codec.e_2
import io.netty.handler.codec.g_2
import lifecycle.Releasable
import com.google.android.gms.dynamite.DynamiteModule
import provided.ProvidedValue
import services.PrimaryService
import support.SupportService
import tables.ByteTables
import transport.TransportDefaults
import transport.TransportService
import wrappers.SourceWrapper
import java.io.Serializable

/**
 * Shared implementation of several small callbacks; [type] selects the behaviour where it differs.
 */
class CompatFactory(@JvmField val type: Int) : CaptureResult, Function<Any?, Any?>, EventSink, DynamiteModule.VersionPolicy, SourceFactory, Releasable, ComponentFactory<Any?>, e_2, Provider<Any> {

    constructor() : this(9) {
        ArrayList<Any?>()
        HashMap<Any?, Any?>()
    }

    /**
     * Type 20 looks up PrimaryService in the container, and every other type looks up
     * SupportService.
     */
    constructor(registry: ComponentContainer, type: Int) : this(type) {
        when (type) {
            20 -> registry.get(PrimaryService::class.java) as PrimaryService
            else -> registry.get(SupportService::class.java) as SupportService
        }
    }

    /**
     * Each call returns a new ProvidedValue built with 0.
     */
    override fun get(): Any = ProvidedValue(0)

    override fun apply(input: Any?): Any? {
        return input
    }

    override fun focusState(): FocusState = FocusState.UNKNOWN

    /**
     * Type 11 returns fresh TransportDefaults. Every other type resolves TransportService, makes
     * sure FirelogRegistry holds a factory, and returns a new CompatFactory of type 0.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (type) {
            11 -> TransportDefaults()

            else -> {
                val transport = container.get(TransportService::class.java) as TransportService
                val c = FirelogRegistry::class.java
                synchronized(c) {
                    val present: Byte = (0x01 or 0x02).toByte()
                    if (present != (1 or 2).toByte()) {
                        val sb = StringBuilder()
                        if ((present.toInt() and 1) == 0) sb.append(" enableFirelog")
                        if ((present.toInt() and 2) == 0) sb.append(" firelogEventType")
                        throw IllegalStateException("Missing required properties:$sb")
                    }
                    val options = FirelogOptions()
                    synchronized(c) {
                        // The factory is created at most once under the FirelogRegistry class
                        // lock, so concurrent callers share one instance; the nested lock is
                        // reentrant for the same thread.
                        if (FirelogRegistry.factory == null) {
                            FirelogRegistry.factory = FirelogFactory(0)
                        }
                        val client = FirelogRegistry.factory!!.create(options) as FirelogClient
                    }
                }
                CompatFactory(0)
            }
        }
    }

    override fun tagBundle(): TagBundle = TagBundle.EMPTY
    override fun balanceState(): BalanceState = BalanceState.UNKNOWN
    override fun release() {}

    override fun record(key: Int, value: Serializable) {}
    override fun d(value: g_2) {}
    override fun timestamp(): Long { return -1L }

    /**
     * Prefers the remote module: a nonzero remote version selects 1. Only when it is zero is the
     * local version queried, and a nonzero local version selects -1; otherwise selection is left
     * as constructed.
     */
    override fun selectModule(context: Context, moduleId: String, source: DynamiteModule.VersionPolicy.IVersions): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.remoteVersion = source.zzb(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion = source.zza(context, moduleId)
            if (result.localVersion != 0) result.selection = -1
        }
        return result
    }

    override fun exposureState(): ExposureState = ExposureState.UNKNOWN

    override fun wrap(source: ComponentSource): Any {
        return SourceWrapper(source)
    }

    /**
     * Shifts the signed byte range -128..127 onto table indices 0..255, so -128 reads index 0 and
     * 127 reads index 255.
     */
    override fun isValid(value: Byte): Boolean {
        return ByteTables.ACCEPTED[value + 128]
    }

    companion object {
        @JvmField
        var instance: CompatFactory? = null

        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface {
            // The platform default is returned only when style matches slant 0, weight is Normal
            // and no family name is given.
            if (Slant.matches(style, 0) && weight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // The family is created with style 0, so weight and italics come only from the call
            // below.
            val base = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0)
            return Typeface.create(base, weight.weight, Slant.matches(style, 1))
        }

        @JvmStatic
        fun deleteSurroundingCodePoints(
            conn: InputConnection?,
            editable: Editable?,
            beforeLength: Int, afterLength: Int, inCodePoints: Boolean
        ): Boolean {
            // Null inputs or negative lengths fail at once with false.
            if (editable == null || conn == null || beforeLength < 0 || afterLength < 0) return false
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a missing cursor or a range selection returns
            // false.
            if (start == -1 || end == -1 || start != end) return false
            if (inCodePoints) {
                // Count in code points
                val codePointsToDeleteBefore = java.lang.Math.max(beforeLength, 0)
                // Both ends are converted from code-point counts to char indices, and either
                // helper returning -1 for a broken surrogate pair aborts the whole deletion.
                start = findDeleteIndex(editable, start, codePointsToDeleteBefore)
                val codePointsToDeleteAfter = java.lang.Math.max(afterLength, 0)
                end = findDeleteEndIndex(editable, end, codePointsToDeleteAfter)
                if (start == -1 || end == -1) return false
            } else {
                // Plain char counts are clamped to the text: cursor 5 with beforeLength 10 gives
                // start 0.
                start = java.lang.Math.max(start - beforeLength, 0)
                end = java.lang.Math.min(end + afterLength, editable.length)
            }
            // Deletion happens only when an EmojiSpan overlaps the range; without one the method
            // returns false and leaves the text alone.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                for (obj in spans) {
                    val start2 = editable.getSpanStart(obj)
                    val end2 = editable.getSpanEnd(obj)
                    // The range grows to cover every overlapping span fully, so an emoji is never
                    // cut in half.
                    start = java.lang.Math.min(start2, start)
                    end = java.lang.Math.max(end2, end)
                }
                // The bounds are clamped again because span ends are not checked against the text
                // length.
                val max = java.lang.Math.max(start, 0)
                val min = java.lang.Math.min(end, editable.length)
                // The batch edit groups the deletion into one update for the input connection.
                conn.beginBatchEdit()
                editable.delete(max, min)
                conn.endBatchEdit()
                return true
            }
            return false
        }

        /** Walks back [remaining] code points from [index]; -1 on a broken surrogate pair. */
        private fun findDeleteIndex(text: Editable, index: Int, remaining: Int): Int {
            val end = text.length
            if (index < 0 || end < index || remaining < 0) return -1
            var count = remaining
            var idx = index
            var seenSurrogate = false
            while (true) {
                // Example: with "a" followed by one surrogate pair (length 3), index 3 and
                // remaining 1, idx 2 is a low surrogate and idx 1 is its high surrogate, so count
                // reaches 0 and 1 is returned.
                if (count == 0) return idx
                idx--
                if (idx < 0) {
                    // Running past the start returns 0 when no pair is half-read; a dangling low
                    // surrogate makes it -1.
                    if (!seenSurrogate) return 0
                    break
                }
                val c = text[idx]
                if (seenSurrogate) {
                    if (!Character.isHighSurrogate(c)) break
                    count--
                    seenSurrogate = false
                } else {
                    if (!Character.isSurrogate(c)) {
                        count--
                        continue
                    }
                    // A high surrogate met first has no low surrogate after it within the walk, so
                    // the pair is broken.
                    if (Character.isHighSurrogate(c)) break
                    seenSurrogate = true
                }
            }
            return -1
        }

        /** Walks forward [remaining] code points from [index]; -1 on a broken surrogate pair. */
        private fun findDeleteEndIndex(text: Editable, index: Int, remaining: Int): Int {
            val end = text.length
            if (index < 0 || end < index || remaining < 0) return -1
            var count = remaining
            var idx = index
            var seenSurrogate = false
            while (true) {
                // Each whole pair advances idx by two and decrements count once; for example, "a"
                // plus a pair with index 1 and remaining 1 returns 3.
                if (count == 0) return idx
                if (idx >= end) {
                    // Reaching the end clamps to the length unless a high surrogate is still
                    // waiting for its partner.
                    if (!seenSurrogate) return end
                    break
                }
                val c = text[idx]
                if (seenSurrogate) {
                    if (!Character.isLowSurrogate(c)) break
                    count--
                    idx++
                    seenSurrogate = false
                } else {
                    if (!Character.isSurrogate(c)) {
                        count--
                        idx++
                        continue
                    }
                    // A low surrogate met first has no high surrogate before it, so the pair is
                    // broken and the walk returns -1.
                    if (Character.isLowSurrogate(c)) break
                    idx++
                    seenSurrogate = true
                }
            }
            return -1
        }
    }
}
