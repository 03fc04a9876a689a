// Stand-in for Compose's packed Size (two floats in a Long).
package geometry

object Sizes {
    @JvmStatic fun width(size: Long) = Float.fromBits((size shr 32).toInt())
    @JvmStatic fun height(size: Long) = Float.fromBits(size.toInt())
}
