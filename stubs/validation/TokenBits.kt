// Stand-in for Netty HttpUtil's private 128-bit token set (RFC 7230 tchar), split in two
// masks: lowMask holds characters 0..63, highMask characters 64..127.
package validation

object TokenMasks {
    private const val TOKEN = "!#\$%&'*+-.^_`|~0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    @JvmField
    val lowMask: Long = TOKEN.filter { it.code < 64 }.fold(0L) { m, c -> m or (1L shl c.code) }

    @JvmField
    val highMask: Long = TOKEN.filter { it.code >= 64 }.fold(0L) { m, c -> m or (1L shl (c.code - 64)) }
}

object TokenBits {
    // True when the byte is set in the masks: values 0..63 in low, 64..127 in high; none above.
    @JvmStatic
    fun contains(bit: Byte, low: Long, high: Long): Boolean {
        val b = bit.toInt()
        if (b < 0) return false
        return if (b < 64) (low and (1L shl b)) != 0L else (high and (1L shl (b - 64))) != 0L
    }
}
