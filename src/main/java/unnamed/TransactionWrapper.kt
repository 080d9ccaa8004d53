/*
 * Runs statements and transactions on the database handle held by a SqlStatementFactory, counting
 * open transactions so isAutoCommit reports false while any is running. runInTransaction begins a
 * transaction of the requested mode and runs the block in a TransactionScope. It marks success
 * only if the block returns normally, and always ends the transaction.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Wrapper for transaction runners using SqlStatementFactory.
 */
class TransactionWrapper(
    val delegate: SqlStatementFactory,
) : TransactionRunner, DatabaseSupport {

    /**
     * Counts transactions currently open through runInTransaction; nested calls raise it above 1.
     */
    private val activeTransactions = AtomicInteger(0)

    override suspend fun <T : Any> withStatement(
        sql: String,
        block: (SqlStatement) -> T?
    ): T? {
        val statement = delegate.prepare(sql)
        // use closes the statement after block returns or throws, so a failing block still
        // releases it.
        return statement.use {
            block(statement)
        }
    }

    override suspend fun isAutoCommit(): Boolean {
        // Reports auto-commit only while the handle is open and no transaction started here is
        // still running.
        return delegate.handle.isOpen() && activeTransactions.get() == 0
    }

    override fun asQueryable(): QueryableDatabase {
        return delegate
    }

    override suspend fun <T : Any> runTransaction(
        mode: TransactionType,
        block: suspend TransactionScope.() -> T
    ): T? = runInTransaction(mode, block)

    suspend fun <T : Any> runInTransaction(
        mode: TransactionType,
        block: suspend TransactionScope.() -> T
    ): T? {
        val db = delegate.handle
        db.isOpen()
        when (mode) {
            TransactionType.SHARED_TXN -> db.beginTransaction()
            TransactionType.WRITE_TXN -> db.beginTransactionImmediate()
            TransactionType.EXCLUSIVE_TXN -> db.beginTransactionExclusive()
        }
        // The counter rises only after the begin call succeeds, so a failed begin leaves it
        // unchanged.
        activeTransactions.incrementAndGet()
        try {
            val scope = TransactionScope(this, 1)
            val result = scope.block()
            // Success is marked only after the block returns normally; if the block throws,
            // endTransaction runs without this mark.
            db.setTransactionSuccessful()
            return result
        } finally {
            try {
                db.endTransaction()
            } finally {
                // The nested finally keeps the counter balanced even when endTransaction throws.
                activeTransactions.decrementAndGet()
            }
            if (!db.isOpen()) {
                // No hook runs once the outermost transaction has ended.
            }
        }
    }
}
