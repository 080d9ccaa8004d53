package co.solvaza.library.managers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gson adapter for Date that writes epoch milliseconds and reads them back, and also accepts a
 * date written as text (ISO 8601 in UTC, or the default US date format Gson itself writes). Text
 * in neither form reads as null.
 */
public class ImprovedDateTypeAdapter : TypeAdapter<Date>() {

  override fun write(out: JsonWriter, value: Date?) {
    if (value == null) {
      out.nullValue()
    } else {
      out.value(value.time)
    }
  }

  override fun read(reader: JsonReader): Date? {
    return when (reader.peek()) {
      JsonToken.NULL -> {
        reader.nextNull()
        null
      }
      JsonToken.NUMBER -> Date(reader.nextLong())
      else -> parseText(reader.nextString())
    }
  }

  private fun parseText(text: String): Date? {
    text.toLongOrNull()?.let { return Date(it) }
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
      timeZone = TimeZone.getTimeZone("UTC")
    }
    val formats = listOf(
        iso,
        DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
    )
    for (format in formats) {
      try {
        return format.parse(text)
      } catch (e: Exception) {
        // try the next form
      }
    }
    return null
  }
}
