/*
 * Serializes work on a named resource across threads and, optionally, across processes. An
 * in-process ReentrantLock shared per name is taken first, then an exclusive lock on a ".lck"
 * file. Callers pair lock with unlock on the same instance, and unlock releases the file lock
 * before the mutex.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CrossProcessLock(
    lockDirectory: File?,
    name: String,
    val shared: Boolean,
) {
    /**
     * Null when no directory is given, and then a file lock can never be taken.
     */
    val lockFile = lockDirectory?.let { File(it, TextUtils2.concatTwo(name, ".lck")) }
    val mutex: Lock

    /**
     * Holds the open channel while the file lock is held; it is null when file locking was skipped
     * or failed.
     */
    var channel: FileChannel? = null

    init {
        // One in-process lock per name, shared by all instances.
        mutex = synchronized(LOCKS) {
            LOCKS.getOrPut(name) { ReentrantLock() }
        }
    }

    fun lock(withFileLock: Boolean) {
        // The mutex is taken before the file lock because one JVM may not hold two overlapping
        // FileChannel locks on a file, and the mutex keeps this process's threads from trying.
        mutex.lock()
        if (withFileLock) {
            try {
                val file = lockFile ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                val newChannel = FileOutputStream(file).channel
                try {
                    // Blocks until the exclusive lock is granted. On failure the channel is closed
                    // before rethrowing, so the file handle is not left open.
                    newChannel.lock()
                } catch (e: IOException) {
                    newChannel.close()
                    throw e
                }
                channel = newChannel
            } catch (ignored: IOException) {
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            // Closing the channel releases its file lock. This happens before the mutex is
            // unlocked, so the next thread in this process can then take the file lock.
            channel?.close()
        } catch (ignored: IOException) {
        }
        mutex.unlock()
    }

    companion object {
        /**
         * Reads and inserts go through synchronized(LOCKS) because HashMap itself is not
         * thread-safe.
         */
        val LOCKS = HashMap<String, Lock>()
    }
}
