package unnamed

/**
 * Holds a value that may also be the [Empty] marker or a [TerminalState].
 */
class ValueResult(@JvmField val holder: Any?) {

    /**
     * Equal only to another ValueResult with an equal holder. Two null holders are equal, which
     * matches hashCode returning 0 for null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ValueResult) {
            val otherHolder = other.holder
            if (holder == otherHolder) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val holder = this.holder ?: return 0
        return holder.hashCode()
    }

    override fun toString(): String {
        val holder = this.holder
        if (holder is TerminalState) {
            return holder.toString()
        }
        return "Value($holder)"
    }

    companion object {
        @JvmField
        val EMPTY = Empty()

        /** Returns [holder], or null when it is the [Empty] marker. */
        @JvmStatic
        fun value(holder: Any?): Any? {
            // Any other holder, including a TerminalState, is returned as is.
            if (holder !is Empty) {
                return holder
            }
            return null
        }
    }
}
