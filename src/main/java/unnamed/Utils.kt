package unnamed

import android.app.Application
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.internal.Contexts

/** Small helpers of the DI providers. */
object Utils {
    private val sharedGson: Gson by lazy { Gson() }

    /** The Application behind a context (Hilt's own lookup). */
    @JvmStatic
    fun getApplication(context: Context): Application = Contexts.getApplication(context)

    @JvmStatic
    fun getGson(): Gson = sharedGson

    /** Sends a caught exception to Crashlytics as a non-fatal; never throws itself. */
    @JvmStatic
    fun recordException(e: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ex: Exception) {
            e.printStackTrace()
        }
    }
}
