// Adapter: a size in sp packed as Compose's TextUnit packs it (unit type sp in the high word, float bits low).
package util

fun TextUnitSp(value: Number): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
