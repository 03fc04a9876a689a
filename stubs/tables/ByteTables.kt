// Stand-in for Netty HttpObjectDecoder's ISO_CONTROL_OR_WHITESPACE (private), indexed by byte + 128:
// true for the ISO control and whitespace bytes a decoder skips.
package tables

object ByteTables {
    @JvmField
    val ACCEPTED = BooleanArray(256)

    init {
        for (b in -128..127) ACCEPTED[b + 128] = Character.isISOControl(b) || Character.isWhitespace(b)
    }
}
