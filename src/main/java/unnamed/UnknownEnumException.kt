package unnamed

/** Thrown by a `when` over an enum's ordinal that meets an ordinal it has no branch for. */
class UnknownEnumException(val ordinal: Int) : IllegalStateException("unknown enum ordinal $ordinal")
