// Adapter: Compose's Offset boxed (a value class whose members Java cannot call), as the packed long
// [packedValue] (x in the high 32 bits, y in the low, as Compose packs it). The statics hand on to
// the real Offset; Java makes one from x and y with OffsetKt.Offset.
package geometry

import androidx.compose.ui.geometry.Offset

class BoxedOffset(@JvmField val packedValue: Long) {
    val offset: Offset get() = unpack(packedValue)

    override fun equals(other: Any?) = other is BoxedOffset && other.packedValue == packedValue
    override fun hashCode() = packedValue.hashCode()
    override fun toString() = offset.toString()

    companion object {
        @JvmStatic fun pack(o: Offset): Long = (o.x.toRawBits().toLong() shl 32) or (o.y.toRawBits().toLong() and 0xFFFFFFFFL)
        @JvmStatic fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
        @JvmStatic fun distance(packed: Long): Float = unpack(packed).getDistance()
        @JvmStatic fun x(packed: Long): Float = unpack(packed).x
        @JvmStatic fun y(packed: Long): Float = unpack(packed).y
        @JvmStatic fun minus(a: Long, b: Long): Long = pack(unpack(a) - unpack(b))
        @JvmStatic fun times(scale: Float, packed: Long): Long = pack(unpack(packed) * scale)
    }
}
