package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import co.solvaza.library.extension.getAppName
import com.solrilin.fitbitandroid.R
import java.util.Locale

/**
 * The device footer that support messages carry (SettingActions case 12, the e-mail; and the
 * device id of MyApplication's Freshchat footer), so support can tell app version and device.
 */
object SupportFooter {
    /** ANDROID_ID upper-cased; a failed lookup or no id gives the literal "IMEI". */
    fun deviceId(context: Context): String =
        try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.uppercase(Locale.getDefault())
        } catch (e: Exception) {
            null
        } ?: "IMEI"

    /** App name, version, package, Android release and device id, in cs_send_mail_footer_format. */
    fun mailFooter(context: Context): String {
        val versionName: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return context.getString(
            R.string.cs_send_mail_footer_format,
            context.getAppName(), versionName, context.packageName, Build.VERSION.RELEASE, deviceId(context), "YOUR_APP_CODE"
        )
    }
}
