/*
 * Holds the -journal, -shm and -wal suffixes of the side files beside a database file.
 */
package unnamed

abstract class WorkDbPathHelper {
    companion object {
        @JvmField
        val SUFFIXES: Array<String>

        init {
            LoggerSupport.tagWithPrefix("WrkDbPathHelper")
            SUFFIXES = arrayOf("-journal", "-shm", "-wal")
        }
    }
}
