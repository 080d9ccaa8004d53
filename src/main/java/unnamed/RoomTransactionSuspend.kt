/*
 * Runs a block on a Room connection, either directly or inside a transaction, and returns the
 * block's result.
 */
package unnamed

import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

internal suspend fun <R> runRoomTransaction(
    db: DatabaseCore,
    inTransaction: Boolean,
    inTransactionSwitch: Boolean,
    block: (SQLiteConnection) -> R
): R = db.useConnection(inTransactionSwitch) { connection ->
    if (!inTransaction) {
        return@useConnection block((connection as RawConnectionAccessor).rawConnection)
    }
    // IMMEDIATE takes the write lock at the start when inTransactionSwitch is false; otherwise
    // DEFERRED is used.
    val txMode =
        if (!inTransactionSwitch) TransactionType.IMMEDIATE else TransactionType.DEFERRED
    // Writable transactions started outside another transaction sync the tracker first
    if (!inTransactionSwitch && !connection.inTransaction()) {
        db.invalidationTracker.sync()
    }
    val result = connection.withTransaction(txMode) {
        block((this as RawConnectionAccessor).rawConnection)
    }
    // ...and schedule a refresh once they are done
    if (!inTransactionSwitch && !connection.inTransaction()) {
        val tracker = db.invalidationTracker
        tracker.refresher.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    result
}
