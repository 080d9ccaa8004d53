/*
 * Supplies heap ByteBuffers of 4098 bytes through InstancePool, constructed with a pool size of
 * 2048. Reused buffers are cleared and set back to big-endian order. Validation fails on any
 * buffer with another capacity, or on a direct buffer.
 */
package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool :
    InstancePool<ByteBuffer>(DEFAULT_POOL_SIZE) {
    val bufferSize = DEFAULT_BUFFER_SIZE

    override fun resetInstance(instance: ByteBuffer): ByteBuffer {
        (instance as Buffer).clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun createInstance(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }

    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }

    private companion object {
        const val DEFAULT_POOL_SIZE = 2 * 1024
        const val DEFAULT_BUFFER_SIZE = 4 * 1024 + 2
    }
}
