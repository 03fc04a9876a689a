// Stand-in for Compose's KeyEventType equality on its packed int.
package util

object KeyTypes {
    @JvmStatic fun sameType(type: Int, other: Int) = type == other
}
