// Stand-ins for emoji2's processor callback, glyph and span internals.
package emoji

import android.text.Spannable

/** A glyph found by the emoji processor; flag bit 4 marks one that is not to be replaced. */
class EmojiGlyph(@JvmField val flags: Int)
class EmojiGlyphSpan(@JvmField val glyph: EmojiGlyph)

interface SpanProcessCallback {
    fun handleEmoji(source: CharSequence, start: Int, end: Int, style: EmojiGlyph): Boolean
    fun getResult(): Any?
}

/** A spannable that the processor adds spans to. */
class TrackedSpannable(private val spannable: Spannable) : Spannable by spannable {
    override fun toString() = spannable.toString()
}
