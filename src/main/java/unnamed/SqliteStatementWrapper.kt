/*
 * Wraps the statement from db.K(sql) and runs d() before each bind, execute or read call. Bind
 * calls go through to the statement. Every row read and the column-name lookup call sh6.n(21, "no
 * row") and then throw NullPointerException. columnCount is always 0, and y always returns false
 * after executing.
 */
package unnamed

class SqliteStatementWrapper(db: yc7, sql: String) : id7(db, sql) {
    @JvmField
    val statement: ku2 = db.K(sql)
    override fun C(index: Int, value: String) {
        d()
        statement.j(index, value)
    }

    override fun E(value: Double) {
        d()
        statement.R(value, 3)
    }

    override val columnCount: Int
        get() {
            d()
            return 0
        }

    override fun J(): Double {
        d()
        sh6.n(21, "no row")
        throw NullPointerException()
    }

    override fun Q(index: Int): String {
        d()
        sh6.n(21, "no row")
        throw NullPointerException()
    }

    override fun c(index: Int, l: Long) {
        d()
        statement.c(index, l)
    }

    override fun close() {
        // close skips d(), then closes the statement and sets c.
        statement.close()
        c = true
    }

    override fun g(index: Int) {
        d()
        statement.g(index)
    }

    override fun getColumnName(index: Int): String {
        d()
        sh6.n(21, "no row")
        throw NullPointerException()
    }

    override fun getLong(index: Int): Long {
        d()
        sh6.n(21, "no row")
        throw NullPointerException()
    }

    override fun isNull(index: Int): Boolean {
        d()
        sh6.n(21, "no row")
        throw NullPointerException()
    }

    /**
     * reset does nothing and does not call d().
     */
    override fun reset() = Unit

    override fun y(): Boolean {
        d()
        statement.b.execute()
        return false
    }
}
