// Stand-in for Netty's byte buffers and allocator as the HTTP/2 fragments call them; hands on to ByteBuf.
package buffer

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufAllocator
import refcount.RefCounted

class Buffer(@JvmField val buf: ByteBuf) : RefCounted {
    fun readableBytes(): Int = buf.readableBytes()
    fun isWritable(size: Int): Boolean = buf.isWritable(size)
    fun readRetainedSlice(length: Int) = Buffer(buf.readRetainedSlice(length))
    fun retainedCopy() = Buffer(buf.copy())
    /** Moves [length] bytes from [source] into this buffer. */
    fun writeFrom(length: Int, source: Buffer) = apply { buf.writeBytes(source.buf, length) }
    fun writeBuffer(source: Buffer) = apply { buf.writeBytes(source.buf, source.buf.readerIndex(), source.readableBytes()) }
    override fun release(): Boolean = buf.release()
}

open class Allocator

class BaseAllocator(private val alloc: ByteBufAllocator = ByteBufAllocator.DEFAULT) : Allocator() {
    fun allocate(capacity: Int) = Buffer(alloc.buffer(capacity))
}
