// Netty codec internal (R8-merged type, class unknown), handed to e_2.d.
package io.netty.handler.codec

class g_2
