/*
 * Bundles fifteen image-loading settings into one value with hand-written equality, so two
 * instances with the same settings compare and hash alike. Two such instances can then be used as
 * the same key.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import okhttp3.Headers

class LoadOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val scale: Transformations,
    val precision: Int,
    val allowInexactSize: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val diskCacheKey: String?,
    val headers: Headers,
    val parameters: RequestParams,
    val memoryCachePolicy: CachePolicies,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int,
    val sizeLimit: Int,
) {
    /**
     * Equal only when every one of the fifteen properties is equal, with nullable colorSpace and
     * diskCacheKey compared null-safely.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (
                other is LoadOptions &&
                    context == other.context &&
                    config == other.config &&
                    colorSpace == other.colorSpace &&
                    scale == other.scale &&
                    precision == other.precision &&
                    allowInexactSize == other.allowInexactSize &&
                    allowRgb565 == other.allowRgb565 &&
                    premultipliedAlpha == other.premultipliedAlpha &&
                    diskCacheKey == other.diskCacheKey &&
                    headers == other.headers &&
                    parameters == other.parameters &&
                    memoryCachePolicy == other.memoryCachePolicy &&
                    diskCachePolicy == other.diskCachePolicy &&
                    networkCachePolicy == other.networkCachePolicy &&
                    sizeLimit == other.sizeLimit
            )

    override fun hashCode(): Int {
        // Folds each property in with the usual multiply-by-31 step; for example, a running value
        // of 1 and a next hash of 2 give 31 * 1 + 2 = 33.
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        // A null colorSpace contributes 0, matching equals, where two nulls are equal.
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + scale.hashCode()
        result = 31 * result + HashCodes.hashOf(precision)
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        // Hashes parameters.values rather than parameters itself while equals compares whole
        // RequestParams, so equal RequestParams must carry equal values for equal options to hash
        // alike.
        result = 31 * result + parameters.values.hashCode()
        // Same pattern as parameters: the hash uses memoryCachePolicy.items while equals compares
        // the whole object.
        result = 31 * result + memoryCachePolicy.items.hashCode()
        result = 31 * result + HashCodes.hashOf(diskCachePolicy)
        result = 31 * result + HashCodes.hashOf(networkCachePolicy)
        result = 31 * result + HashCodes.hashOf(sizeLimit)
        return result
    }
}
