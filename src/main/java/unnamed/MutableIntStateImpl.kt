/*
 * An Int-backed snapshot state. Reads resolve the record visible to the current snapshot, and
 * writes get a writable record under the snapshot lock before reporting the change. The generic
 * value property boxes and unboxes through these Int accessors.
 */
package unnamed

abstract class MutableIntStateImpl : StateObjectBase(), MutableIntValue, MutableValueState, TrackedStateObject {

    @JvmField
    var firstStateRecord: IntStateRecord? = null

    override var value: Any
        get() = getIntValue()
        set(value) {
            // Any Number is accepted and truncated by toInt, so 2.9 stores 2.
            setIntValueInternal((value as Number).toInt())
        }

    final override fun getPolicy(): StateMergePolicy {
        androidx.compose.runtime.d.o()
        return MergePolicies.defaultPolicy
    }

    final override fun setFirstStateRecord(value: SnapshotRecord) {
        this.firstStateRecord = value as IntStateRecord
    }

    final override fun mergeRecords(
        previous: SnapshotRecord,
        current: SnapshotRecord,
        applied: SnapshotRecord
    ): SnapshotRecord? {
        val currentRecord = current as IntStateRecord
        val appliedRecord = applied as IntStateRecord
        // Records merge only when both sides hold the same value; otherwise null is returned and
        // no merged record is offered.
        if (currentRecord.value == appliedRecord.value) {
            return current
        }
        return null
    }

    final override fun getFirstStateRecord(): SnapshotRecord? {
        return firstStateRecord
    }

    fun getIntValue(): Int {
        return (SnapshotSupport.readable(firstStateRecord, this) as IntStateRecord).value
    }

    fun setIntValueInternal(newValue: Int) {
        val record = SnapshotSupport.current(this.firstStateRecord) as IntStateRecord
        // Writing the value that is already held does nothing, so no write notification is sent.
        if (record.value != newValue) {
            val head = this.firstStateRecord
            val snapshot: SnapshotIdHolder
            synchronized(SnapshotSupport.lock) {
                snapshot = SnapshotSupport.currentSnapshot()
                val writable = SnapshotSupport.writableRecord(head, this, snapshot, record) as IntStateRecord
                writable.value = newValue
            }
            // The write is announced only after the lock is released.
            SnapshotSupport.notifyWrite(snapshot, this)
            return
        }
    }

    final override fun toString(): String {
        return "MutableIntState(value=" + (SnapshotSupport.current(firstStateRecord) as IntStateRecord).value + ")@" + hashCode()
    }
}
