/*
 * Converts an input to a loadable form chosen by kind: bytes to a ByteBuffer, a local Uri to a
 * File, an HttpUrl to text, a resource id or a named android.resource Uri to an id-based
 * android.resource Uri, and otherwise a string to a Uri. A null result means this mapper does not
 * handle the input.
 */
package unnamed

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class UriMapper(
    val kind: Int,
) {
    fun map(
        data: Any,
        options: LoadOptions,
    ): Any? =
        when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                when {
                    // Uris for which isRemote holds are left to other mappers.
                    uri.isRemote -> null
                    uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE -> {
                        val path = uri.path.orEmpty()
                        if (path.V('/') && uri.pathSegments.firstOrNull() != null) {
                            // Drops the file scheme before building the path, and scheme-less Uris
                            // are used as they are.
                            val fileUri = uri.scheme?.let { uri.buildUpon().scheme(null).build() } ?: uri
                            File(fileUri.toString())
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val resId = (data as Number).toInt()
                val ctx = options.context
                try {
                    val name = ctx.resources.getResourceEntryName(resId)
                    // The lookup only checks that the id exists, since unknown ids throw
                    // NotFoundException, which maps to null.
                    if (name == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${ctx.packageName}/$resId")
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
                    uri.authority.isNullOrBlank() ||
                    uri.pathSegments.size != 2
                ) {
                    null
                } else {
                    val pkg = uri.authority.orEmpty()
                    // An unknown package makes this throw NameNotFoundException, which is not
                    // caught here.
                    val resources = options.context.packageManager.getResourcesForApplication(pkg)
                    val type = uri.pathSegments[0]
                    val name = uri.pathSegments[1]
                    val id = resources.getIdentifier(name, type, pkg)
                    // getIdentifier returns 0 when no resource matches that name, type and
                    // package.
                    if (id == 0) {
                        error(prefixed(uri, "Invalid android.resource URI: "))
                    }
                    Uri.parse("android.resource://$pkg/$id")
                }
            }
            else -> Uri.parse(data as String)
        }
}
