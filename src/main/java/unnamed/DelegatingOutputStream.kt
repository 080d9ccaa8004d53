/*
 * Adapts either a FileOutputStream or a StreamSink to the OutputStream API. The mode field records
 * which constructor ran, and each override branches on it. In sink mode, every write ends up in
 * the three-argument write, which passes the range to writeBytes. In file mode, calls go straight
 * to the file stream, except close, which does nothing.
 */
package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class DelegatingOutputStream : OutputStream {

    val mode: Int
    val delegate: Any

    constructor(fileOutputStream: FileOutputStream) : super() {
        mode = 1
        delegate = fileOutputStream
    }

    constructor(delegate: StreamSink) : super() {
        mode = 0
        this.delegate = delegate
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        when (mode) {
            // The byte is wrapped in a one-element array so the sink gets it through the same path
            // as bulk writes. For b = 0x1FF, only the low byte 0xFF is written.
            0 -> write(byteArrayOf(b.toByte()), 0, 1)
            else -> (delegate as FileOutputStream).write(b)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        when (mode) {
            1 -> (delegate as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        when (mode) {
            // The sink takes offset and length before the array, not after it.
            0 -> (delegate as StreamSink).writeBytes(off, len, b)
            else -> (delegate as FileOutputStream).write(b, off, len)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        when (mode) {
            // The file stream is left open, so whoever created it must close it.
            1 -> {}
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (mode) {
            1 -> (delegate as FileOutputStream).flush()
            else -> super.flush()
        }
    }

    private fun noOp() {}
}
