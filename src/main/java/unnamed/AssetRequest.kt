/*
 * Holds one asset request's fixed inputs, plus a file, source and callback that start null and can
 * be set later.
 */
package unnamed

import java.io.File

class AssetRequest(
    val useCase: String,
    val assetUri: String,
    val tag: String?,
    val limit: Int,
    val values: FloatArray?,
) {
    var file: File? = null
    var downloadSource: AssetSource? = null
    var callback: Runnable? = null
}
