/*
 * An abstract subclass of FileRootBaseParent that adds no members and passes rootDir straight
 * through.
 */
package unnamed

import java.io.File

abstract class FileRootBase(rootDir: File) : FileRootBaseParent(rootDir) {
}
