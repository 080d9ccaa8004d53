/*
 * Builds a FileTreeSequence for a file and walk direction with fixed other arguments; both
 * constructors pass 0 upward.
 */
package unnamed

import java.io.File
import kotlin.io.FileWalkDirection

open class FileWalker : FileWalkerBase {
    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    companion object {
        @JvmStatic
        fun walk(file: File, direction: FileWalkDirection): FileTreeSequence {
            return FileTreeSequence(file, direction, null, null, null, 0, 32, null)
        }
    }
}
