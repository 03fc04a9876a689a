// Stand-in for the holder of ML Kit telemetry's language-tag lookup table.
package tags

import lookup.LookupTable

object LanguageTags {
    @JvmField
    val TABLE = LookupTable()
}
