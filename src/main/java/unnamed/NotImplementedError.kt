package unnamed

/**
 * Thrown to indicate that a code path has not yet been implemented.
 */
public class NotImplementedError : Error {
    @JvmOverloads
    constructor(message: String = "An operation is not implemented.") : super(message)

    /**
     * The flags argument is ignored; only the message is passed on.
     */
    constructor(message: String?, flags: Int) : super(message)
}
