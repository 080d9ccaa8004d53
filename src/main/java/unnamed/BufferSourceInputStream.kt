/*
 * Exposes a byte source as a blocking java.io.InputStream. With kind 0 it reads from a
 * ByteReadSource's buffer, blocks the calling thread until content arrives when that buffer is
 * empty, and returns -1 once the source is closed. With any other kind, read and close forward to
 * the wrapped BufferSourceInputStream, and available forwards only when kind is 1.
 */
package unnamed

import java.io.InputStream

class BufferSourceInputStream(@JvmField val source: Any?, @JvmField val kind: Int) : InputStream() {
  override fun read(): Int {
    when (kind) {
      0 -> {
        val channel = source as ByteReadSource
        if (!channel.isClosed()) {
          if (channel.buffer().exhausted()) {
            // wait for more content before reading
            CoroutineHelpers.awaitBlocking(ChannelSuspendLambda(channel, null, 1))
          }
          if (!channel.isClosed()) {
            // Masked to 0..255, so a byte of 0xFF returns 255 and not the -1 end marker.
            return channel.buffer().readByte().toInt() and 0xff
          }
        }
        return -1
      }
      else -> return (source as BufferSourceInputStream).read()
    }
  }

  override fun read(bytes: ByteArray, offset: Int, length: Int): Int {
    when (kind) {
      0 -> {
        val channel = source as ByteReadSource
        if (!channel.isClosed()) {
          if (channel.buffer().exhausted()) {
            CoroutineHelpers.awaitBlocking(ChannelSuspendLambda(channel, null, 1))
          }
          val buffer = channel.buffer()
          // The copy is capped at what is buffered: with 10 bytes buffered and length 64, it
          // copies 10.
          val count = minOf(buffer.size.toInt(), length)
          val read = channel.buffer().readInto(offset, count + offset, bytes)
          if (read >= 0) {
            return read
          }
          // A negative read on a source that is still open returns 0 rather than end of stream.
          if (!channel.isClosed()) {
            return 0
          }
        }
        return -1
      }
      else -> return (source as BufferSourceInputStream).read(bytes, offset, length)
    }
  }

  override fun available(): Int {
    return when (kind) {
      1 -> (source as BufferSourceInputStream).available()
      else -> super.available()
    }
  }

  override fun close() {
    when (kind) {
      0 -> ChannelCloser.cancelRead(source as ByteReadSource)
      else -> {
        super.close()
        (source as BufferSourceInputStream).close()
      }
    }
  }
}
