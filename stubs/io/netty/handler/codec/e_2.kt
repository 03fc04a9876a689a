// Netty codec internal (R8-merged): isValid is HttpObjectDecoder's SKIP_CONTROL_CHARS_BYTES check;
// d takes a g_2 (origin unknown). CompatFactory implements both.
package io.netty.handler.codec

interface e_2 {
    fun isValid(value: Byte): Boolean
    fun d(value: g_2)
}
