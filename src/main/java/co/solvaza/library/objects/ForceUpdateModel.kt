/*
 * Force-update configuration parsed from JSON text by Gson, with defaults used for keys missing
 * from that text.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep
import unnamed.AppUtils2

/**
 * Keeps field names from being shrunk so that Gson's reflective mapping still matches the JSON
 * keys.
 */
@Keep
data class ForceUpdateModel(
  var isForceUpdate: Boolean = false,
  var isRequire: Boolean = false,
  var type: String = "TO".lowercase(),
  var version: Int = 1,
  var endVersion: Int = 1,
  var url: String = "https://play.google.com",
  var usePriority: Boolean = false
) {

  companion object {
    /**
     * Any exception thrown while parsing yields null rather than propagating.
     */
    fun getForceUpdate(json: String): ForceUpdateModel? {
      return try {
        AppUtils2.getGson().fromJson(json, ForceUpdateModel::class.java)
      } catch (e: Exception) {
        null
      }
    }
  }
}
