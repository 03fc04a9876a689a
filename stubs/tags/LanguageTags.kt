// Stand-in for the holder of the language-tag lookup table.
package tags

import lookup.LookupTable

object LanguageTags {
    @JvmField
    val TABLE = LookupTable()
}
