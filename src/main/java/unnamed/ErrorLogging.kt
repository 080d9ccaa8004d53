package unnamed

import android.util.Log
import com.google.gson.Gson

/** The app's shared Gson. */
fun getGson(): Gson = Utils.getGson()

/** Logs a caught exception under the "AppError" tag. */
fun Throwable.logE() {
    Log.e("AppError", message ?: javaClass.simpleName, this)
}

/** Logs a caught exception and sends it to Crashlytics as a non-fatal. */
fun Throwable.handleException() {
    logE()
    Utils.recordException(this)
}
