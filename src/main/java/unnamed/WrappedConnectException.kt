/*
 * A ConnectException that carries a message plus a cause, exposed by overriding cause rather than
 * passing it to the superclass constructor.
 */
package unnamed

import java.net.ConnectException

class WrappedConnectException : ConnectException {
    override val cause: Throwable?

    constructor(message: String, cause: Throwable?) : super(message) {
        this.cause = cause
    }
}
