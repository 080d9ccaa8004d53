package unnamed

import android.util.Log

/** The text, or "" for null. */
fun nonNullString(value: String?): String = value ?: ""

/** Logs a caught exception under the "AppError" tag. */
fun logException(e: Throwable) {
    Log.e("AppError", e.message ?: e.javaClass.simpleName, e)
}

/** Logs this text at debug level, under [tag]. */
fun String.logDebug(tag: String = "AppDebug") {
    Log.d(tag, this)
}

/** The SHA-256 of the text as lowercase hex, for values logged without their content. */
fun String.hashed(): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
