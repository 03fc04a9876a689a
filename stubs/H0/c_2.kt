// Adapter: Compose's Offset (a value class whose members Java cannot call) under its R8 name, boxed
// as the packed long [a] (x in the high 32 bits, y in the low, as Compose packs it). The statics
// hand on to the real Offset: c distance, d x, e y, f minus, h times.
package H0

import androidx.compose.ui.geometry.Offset

class c_2(@JvmField val a: Long) {
    val offset: Offset get() = unpack(a)

    override fun equals(other: Any?) = other is c_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = offset.toString()

    companion object {
        @JvmStatic fun pack(o: Offset): Long = (o.x.toRawBits().toLong() shl 32) or (o.y.toRawBits().toLong() and 0xFFFFFFFFL)
        @JvmStatic fun unpack(a: Long) = Offset(Float.fromBits((a shr 32).toInt()), Float.fromBits(a.toInt()))
        @JvmStatic fun c(a: Long): Float = unpack(a).getDistance()
        @JvmStatic fun d(a: Long): Float = unpack(a).x
        @JvmStatic fun e(a: Long): Float = unpack(a).y
        @JvmStatic fun f(a: Long, b: Long): Long = pack(unpack(a) - unpack(b))
        @JvmStatic fun h(scale: Float, a: Long): Long = pack(unpack(a) * scale)
    }
}
