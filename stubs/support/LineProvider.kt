// Stand-in for Compose's lazy grid span layout provider: splits items into lines by their spans.
package support

import gridspan.GridSpan

class LineConfiguration(@JvmField val firstIndex: Int, @JvmField val spans: List<GridSpan>)

/** Items with the given spans, packed into lines of [slotsPerLine] slots in order. */
class LineProvider(private val slotsPerLine: Int, private val itemSpans: List<Int>) {
    fun lineConfiguration(lineIndex: Int): LineConfiguration {
        var line = 0
        var first = 0
        var used = 0
        val spans = ArrayList<GridSpan>()
        for ((index, span) in itemSpans.withIndex()) {
            if (used + span > slotsPerLine) {
                if (line == lineIndex) break
                line++
                first = index
                used = 0
                spans.clear()
            }
            used += span
            spans.add(GridSpan(span.toLong()))
        }
        return if (line == lineIndex) LineConfiguration(first, spans) else LineConfiguration(itemSpans.size, emptyList())
    }
}
