package unnamed

/**
 * Forwards to [delegate], wrapping each transaction block before it is run.
 */
class WrappedDataSource(
    private val delegate: DataSource<Settings>
) : DataSource<Settings> {
    override suspend fun runInTransaction(block: suspend Transaction<Settings>.() -> Any?): InternalErrorState {
        // Each call wraps the block in a fresh TransactionBlock before handing it to the delegate.
        val transactionBlock = TransactionBlock(block, null, 0)
        return delegate.runInTransaction(transactionBlock)
    }

    override fun getData(): SettingsFlow {
        return delegate.getData()
    }
}
