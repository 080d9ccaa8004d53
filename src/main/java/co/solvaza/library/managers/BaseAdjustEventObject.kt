/*
 * Loads a raw JSON resource of string pairs into adjustEvents at construction, so
 * BaseApplication.instance must already exist.
 */
package co.solvaza.library.managers

import co.solvaza.library.extension.logError
import co.solvaza.library.views.BaseApplication

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.InputStreamReader

public class BaseAdjustEventObject(listResource: Int) {
  public var adjustEvents: HashMap<String, String> = HashMap()

  init {
    try {
      val eventInputStream = BaseApplication.instance.resources.openRawResource(listResource)
      val reader = BufferedReader(InputStreamReader(eventInputStream, Charsets.UTF_8), 8 * 1024)
      reader.use {
        adjustEvents = Gson().fromJson(
            reader,
            object : TypeToken<HashMap<String, String>>() {}.type,
        )
      }
    } catch (e: Exception) {
      // On any read or parse failure, adjustEvents stays empty and the error is reported with an
      // Adjust prefix.
      Exception("Adjust: " + e.message).logError()
    }
  }
}
