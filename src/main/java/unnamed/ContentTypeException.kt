package unnamed

public open class ContentTypeException : Exception {
    // Kind 4 uses the value as the message; any other kind reports a malformed Content-Type.
    public constructor(value: String, kind: Int) : super(
        if (kind == 4) value else "Bad Content-Type format: $value",
    )

    /**
     * Message is used exactly as given, with no prefix.
     */
    public constructor(message: String) : super(message)
}
