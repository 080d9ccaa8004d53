package unnamed

import java.io.File

// File-system failure for a file, optionally involving a second file and a reason.
class i2 : fq0 {

    /**
     * other and reason default to null, so passing the file alone is enough.
     */
    constructor(file: File, other: File? = null, reason: String? = null): super(file, other, reason)
}
