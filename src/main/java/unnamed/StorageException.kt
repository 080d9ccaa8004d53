/*
 * An IOException whose message-and-flags constructor discards flags and sets no cause.
 */
package unnamed

import java.io.IOException

class StorageException : IOException {
    constructor(message: String, flags: Int) : super(message, null)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
