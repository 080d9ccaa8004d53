package com.velrilia.appsflyer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/** The device IMEI, used as the AppsFlyer customer user id where the app may read it. */
object IMEIUtils {

    /**
     * Null when there is no phone, or when the app may not read the IMEI (from Android 10 only
     * privileged apps may, and earlier the READ_PHONE_STATE permission is needed).
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getDeviceIMEI(context: Context): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return try {
            val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephony.imei else @Suppress("DEPRECATION") telephony.deviceId
            imei?.takeIf { it.isNotEmpty() }
        } catch (e: SecurityException) {
            null
        } catch (e: UnsupportedOperationException) {
            null
        }
    }
}
