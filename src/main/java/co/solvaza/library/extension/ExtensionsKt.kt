/*
 * Gathers app-wide helpers for dialogs, sizes, app metadata, JSON, preferences, logging,
 * connectivity and links. Every JSON helper that goes through getGsonInstance shares its null and
 * exclusion rules. logError and logCustomKey forward to Crashlytics and swallow its failures.
 * showErrorDialog and dismissDialog share the one alertDialog slot, so only the latest dialog can
 * be dismissed.
 */
package co.solvaza.library.extension

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import co.solvaza.library.R
import co.solvaza.library.managers.ImprovedDateTypeAdapter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.util.Date

import unnamed.Exclude
import unnamed.SkipJson

/**
 * showErrorDialog writes this shared slot, and each new dialog replaces the reference, so earlier
 * dialogs can no longer be dismissed through it.
 */
public var alertDialog: Dialog? = null

public fun dismissDialog(activity: Activity) {
  // Returns without touching the dialog once the given activity is finishing or destroyed; the
  // activity is only checked here, not matched to the dialog's owner.
  if (activity.isFinishing || activity.isDestroyed)
    return
  alertDialog?.dismiss()
}

/**
 * Multiplies by the system display density and truncates, so 10 at density 2.75 gives 27.5 and
 * returns 27.
 */
public fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

public fun Context.getAppName(): String {
  val stringId = applicationInfo.labelRes
  // A label resource id of 0 means there is no string resource, so the raw nonLocalizedLabel is
  // used instead.
  return if (stringId == 0) {
    applicationInfo.nonLocalizedLabel.toString()
  } else {
    getString(stringId)
  }
}

public fun Context.getColor(@ColorRes resourceId: Int): Int = ContextCompat.getColor(this, resourceId)

/**
 * Builds a new Gson on every call that writes null fields and skips any class or field annotated
 * with Exclude or SkipJson, both when writing and when reading.
 */
public fun getGsonInstance(): Gson {
  val formatter = GsonBuilder().serializeNulls().registerTypeAdapter(Date::class.java,
      ImprovedDateTypeAdapter()).addSerializationExclusionStrategy(object :
      ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz.getAnnotation(Exclude::class.java) != null ||
        clazz.getAnnotation(SkipJson::class.java) != null

    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null ||
        f.getAnnotation(SkipJson::class.java) != null
  }).addDeserializationExclusionStrategy(object : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz.getAnnotation(Exclude::class.java) != null ||
        clazz.getAnnotation(SkipJson::class.java) != null

    override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null ||
        f.getAnnotation(SkipJson::class.java) != null
  }).create()
  return formatter
}

public fun Context.getPackageInfo2(): PackageInfo? {
  return try {
    packageManager.getPackageInfo(
        packageName, 0
    )
  } catch (ex: Exception) {
    // Any lookup failure is reported and turned into null, so callers must handle a missing
    // result.
    ex.logError()
    null
  }
}

public fun Context.getPreferences(): SharedPreferences {
  // The file is named after the package, so every caller shares one private preferences store.
  return getSharedPreferences(packageName, Context.MODE_PRIVATE)
}

public inline fun <T> LayoutInflater.inflateBinding(bindingClass: Class<T>): T {
  // Needs a static inflate(LayoutInflater) method, which is why the receiver is null; getMethod
  // throws if the method is absent, and the cast to T is unchecked.
  val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
  return method.invoke(null, this) as T
}

public fun logCustomKey(key: String, value: String) {
  try {
    "CustomKey: $key = $value".logMessage()
    FirebaseCrashlytics.getInstance().log("$key  = $value")
  } catch (ex: Exception) {
    "Error: ${ex.message}".logMessage()
  }
}

public fun Exception.logError() {
  "Error: $message".logMessage()
  printStackTrace()
  try {
    FirebaseCrashlytics.getInstance().recordException(this)
  } catch (ex: Exception) {
    "Error: ${ex.message}".logMessage()
  }
}

public fun isExpiredInList(
  key: String,
  data: Pair<Long, List<String>>?,
  maxTimeDay: Long,
): Boolean {
  // Null data becomes stamp 0 with an empty list, which always yields false.
  val temp = data ?: Pair(0L, emptyList())
  val timeTagged = temp.first
  val listTagged = temp.second
  // maxTimeDay is subtracted straight from milliseconds: with now 1,000,000, maxTimeDay 500 and
  // stamp 400,000, 999,500 > 400,000, so a listed key counts as expired.
  val currentTime = System.currentTimeMillis() - maxTimeDay

  return currentTime > timeTagged && listTagged.contains(key)
}

public fun Application.isNetworkAvailable(): Boolean {
  val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  val activeNetwork = connectivityManager.activeNetwork ?: return false
  val networkCapabilities = connectivityManager
      .getNetworkCapabilities(activeNetwork) ?: return false
  // Only cellular and Wi-Fi count; a network that has only other transports, such as Ethernet,
  // returns false.
  return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
      networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

public inline fun <reified T> String.fromJsonList(): List<T> {
  // Because T is reified, the anonymous TypeToken captures List<T>, so elements deserialize as T
  // rather than as generic maps.
  val listType = object : TypeToken<List<T>>() {}.type
  return getGsonInstance().fromJson(this, listType)
}

public fun String.parseJsonMap(): Map<String, JsonElement> = try {
  // Malformed text, or a root that is not an object such as "[1]", throws here and falls back to
  // an empty object, which gives an empty map.
  JsonParser.parseString(this).asJsonObject
} catch (e: Exception) {
  e.printStackTrace()
  JsonObject()
}.let {
  it.keySet().associateWith { key ->
    it.get(key)
  }
}

public fun Context.openChooser(
  url: String,
  title: String,
) {
  startActivity(
      Intent.createChooser(
          Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)
              ), title
      ).addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK
      )
  )
}

public fun Context.openUrl(url: String) {
  try {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
  } catch (e: ActivityNotFoundException) {
    // When no app can handle the link, the store details page for this package opens instead; this
    // second start is not caught, so its failure reaches the caller.
    startActivity(
        Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
  }
}

public fun Activity.showErrorDialog(callback: () -> Unit) {
  val builder = AlertDialog.Builder(this)
  builder.setIcon(com.applovin.sdk.R.drawable.applovin_ic_warning)
  builder.setTitle(this.getString(R.string.string_title_oops))
  builder.setMessage(this.getString(R.string.string_content_error))
  // The callback is wired to the button, to cancel and to dismiss; a button press or a cancel also
  // dismisses the dialog, so the callback can run more than once per showing.
  builder.setNegativeButton(getString(R.string.string_close)) { _, _ ->
    callback()
  }.setOnCancelListener {
    callback()
  }.setOnDismissListener {
    callback()
  }
  alertDialog = builder.create()
  alertDialog?.show()
}

public fun String.logMessage(tag: String = "CUSTOM_LOG") {
  // No-op: messages are not written anywhere.
}

public fun Any?.isNull(): Boolean = this == null
