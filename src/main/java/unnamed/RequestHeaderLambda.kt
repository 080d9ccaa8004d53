/*
 * A two-argument function object whose i selects the job. With i = 0 it copies a header name and
 * value onto an HttpURLConnection. With any other i it opens a composition group and builds
 * remembered content from the wrapped object's fields.
 */
package unnamed

import com.moloco.sdk.internal.ortb.model.g1
import java.net.HttpURLConnection

class RequestHeaderLambda(val i: Int, val any: Any, val isInvisible: Boolean) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (i) {
            0 -> {
                val key = p1 as String
                val value = p2 as String
                // With isInvisible off, every header, Content-Length included, is added unchanged.
                if (isInvisible) {
                    val headersToNotLogForAllUrls = HeaderConstants.headerNames
                    // Content-Length is not copied onto the connection in this mode
                    if (key != "Content-Length") {
                        (any as HttpURLConnection).addRequestProperty(key, value)
                    }
                } else {
                    (any as HttpURLConnection).addRequestProperty(key, value)
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                // This outer group is closed just before returning on both branches, after any
                // inner group has been closed, so the groups stay nested.
                composer.startGroup(483693011)
                // With isInvisible set, nothing is read from any and the result is null.
                val creativeInfo = if (isInvisible) null else (any as g1).e
                val block = if (creativeInfo != null) {
                    val style = com.moloco.sdk.internal.i.a(creativeInfo.d, creativeInfo.e)
                    val padding = EdgePadding(creativeInfo.c, creativeInfo.c, creativeInfo.c, creativeInfo.c)
                    // Falls back to a fixed default colour whenever creativeInfo.g is null.
                    val bgColor = creativeInfo.g?.value ?: com.moloco.sdk.internal.w.a_4
                    composer.startGroup(959702933)
                    val content = LambdaFactory.rememberLambda(
                        -927135997,
                        composer,
                        com.moloco.sdk.internal.v(style, padding, creativeInfo.b, creativeInfo.a, creativeInfo.f, bgColor),
                    )
                    // The inner group must be ended here, before the outer one, to keep the start
                    // and end calls paired.
                    composer.endGroup(false)
                    content
                } else {
                    null
                }
                composer.endGroup(false)
                // Returns the remembered content lambda, or null when there was no data.
                return block
            }
        }
    }
}
