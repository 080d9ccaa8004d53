/*
 * Opens statements on the wrapped connection, choosing the statement class from the SQL's leading
 * keyword; closing the factory closes that connection.
 */
package unnamed

class SqlStatementFactory(val db: DatabaseConnection) : QueryableDatabase {
    override fun prepare(sql: String): SqlStatement {
        val trimmed = sql.trim()
        // Only the first three characters after trimming are checked, case-insensitively: "  with
        // t as (...)" gives "WIT" and a QueryStatement, while "UPDATE" or text under three
        // characters gives the wrapper. The untrimmed sql is what gets stored.
        if (trimmed.length >= 3) {
            val type = trimmed.substring(0, 3).uppercase()
            if (type == "SEL" || type == "PRA" || type == "WIT") {
                val noResultsStatement = QueryStatement(this.db, sql)
                noResultsStatement.bindingTypes = IntArray(0)
                noResultsStatement.longBindings = LongArray(0)
                noResultsStatement.doubleBindings = DoubleArray(0)
                noResultsStatement.stringBindings = emptyArray()
                noResultsStatement.blobBindings = emptyArray()
                return noResultsStatement
            }
        }
        return SqliteStatementWrapper(this.db, sql)
    }

    override fun close() {
        db.close()
    }
}
