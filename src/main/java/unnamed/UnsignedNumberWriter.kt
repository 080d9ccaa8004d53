/*
 * Prints every byte, short, int and long in its unsigned decimal form, so a byte of -1 prints as
 * 255; the unsigned flag chooses between writeQuoted and writeRaw.
 */
package unnamed

class UnsignedNumberWriter(
    writer: CharOutput,
    val unsigned: Boolean
) : JsonPrinter(writer) {
    @OptIn(ExperimentalUnsignedTypes::class)
    override fun writeByte(value: Byte) {
        if (unsigned) {
            writeQuoted(value.toUByte().toString())
        } else {
            writeRaw(value.toUByte().toString())
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun writeShort(value: Short) {
        if (unsigned) {
            writeQuoted(value.toUShort().toString())
        } else {
            writeRaw(value.toUShort().toString())
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun writeInt(value: Int) {
        // An int of -1 prints as 4294967295, and a long of -1 prints as 18446744073709551615.
        if (unsigned) {
            writeQuoted(value.toUInt().toString())
        } else {
            writeRaw(value.toUInt().toString())
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun writeLong(value: Long) {
        if (unsigned) {
            writeQuoted(value.toULong().toString())
        } else {
            writeRaw(value.toULong().toString())
        }
    }
}
