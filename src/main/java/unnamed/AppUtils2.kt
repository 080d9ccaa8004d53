package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.json.JSONArray

/** Shared helpers of the library code: its preferences file and JSON parsing. */
object AppUtils2 {

    /** The package-named preferences file BaseSharePreference writes to. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    @JvmStatic
    fun getGson(): Gson = Utils.getGson()

    /** Throws on text that is not a JSON array. */
    @JvmStatic
    fun parseJsonArray(json: Any?): JSONArray = JSONArray(json.toString())

    /** Each element in array order, mapped by transform. */
    @JvmStatic
    fun <T> mapJsonArray(array: JSONArray, transform: (Any) -> T): List<T> {
        val result = ArrayList<T>(array.length())
        for (i in 0 until array.length()) {
            result.add(transform(array.get(i)))
        }
        return result
    }

    /** The loading dialog a library screen shows over everything; null when none is up. */
    @JvmStatic
    var loadingDialog: android.app.Dialog? = null

    @JvmStatic
    fun log(message: String) {
        android.util.Log.d("AppUtils", message)
    }

    @JvmStatic
    fun recordException(e: Throwable) = Utils.recordException(e)

    @JvmStatic
    fun reportException(e: Throwable) = Utils.recordException(e)

    @JvmStatic
    fun logException(e: Throwable) = unnamed.logException(e)
}
