package unnamed

import android.app.Application

/**
 * Keeps whether the app has just come back from the background. MyApplication sets the flag when
 * the last started activity stops and clears it when it shows the resume open ad.
 */
class OpenAdManager(val application: Application) {
    @Volatile
    var isFromBackground: Boolean = false
}
