// Adapter for Compose's FontStyle equality in compiled form (styles as plain ints, as
// FontStyle.equals-impl0 takes them).
package font

object Slant {
    @JvmStatic
    fun matches(style: Int, other: Int): Boolean = style == other
}
