// Library-internal (R8-merged) type under the code's own name, handed to e_2.d.
package io.netty.handler.codec

class g_2
