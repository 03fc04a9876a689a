// Library-internal (R8-merged) interface under the code's own name: a byte check and a hook taking
// a g_2, both implemented by CompatFactory.
package io.netty.handler.codec

interface e_2 {
    fun isValid(value: Byte): Boolean
    fun d(value: g_2)
}
