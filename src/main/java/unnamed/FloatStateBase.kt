/*
 * Keeps one float inside a chain of FloatStateStateRecord objects whose head is firstStateRecord.
 * Reads go through q37.t. Writes take a record from q37.o while holding the q37.c lock, then call
 * q37.n with the snapshot after the lock is released.
 */
package unnamed

abstract class SnapshotMutableFloatStateImpl : z77(), y37, qy4, o77 {

    @JvmField
    var firstStateRecord: FloatStateStateRecord? = null

    override fun b(): b47 {
        androidx.compose.runtime.d.o()
        return q75.q
    }

    override fun c(stateRecord: a87) {
        firstStateRecord = stateRecord as FloatStateStateRecord
    }

    override fun d(previous: a87, current: a87, applied: a87): a87? {
        val currentRecord = current as FloatStateStateRecord
        val appliedRecord = applied as FloatStateStateRecord
        // Two records holding the same float merge by keeping current; any difference returns
        // null, leaving the conflict unresolved here.
        if (currentRecord.c == appliedRecord.c) {
            return current
        }
        return null
    }

    override fun e(): a87? {
        return firstStateRecord
    }

    override fun getValue(): Any? {
        return getFloatValue()
    }

    fun getFloatValue(): Float {
        return (q37.t(firstStateRecord, this) as FloatStateStateRecord).c
    }

    fun setFloatValue(value: Float) {
        val currentRecord = q37.i(firstStateRecord) as FloatStateStateRecord
        // Writing the value already held, for example 1.5 over 1.5, returns before locking or
        // notifying.
        if (currentRecord.c == value) {
            return
        }
        val stateRecord = firstStateRecord
        val snapshot: l37
        synchronized(q37.c) {
            snapshot = q37.k()
            (q37.o(stateRecord, this, snapshot, currentRecord) as FloatStateStateRecord).c = value
        }
        q37.n(snapshot, this)
    }

    override fun setValue(value: Any?) {
        // Any Number is accepted, so an Int 2 is stored as 2.0f; a non-Number throws
        // ClassCastException.
        setFloatValue((value as Number).toFloat())
    }

    override fun toString(): String {
        return "MutableFloatState(value=" + (q37.i(firstStateRecord) as FloatStateStateRecord).c + ")@" + hashCode()
    }
}
