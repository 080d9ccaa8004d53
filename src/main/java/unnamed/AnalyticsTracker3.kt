/*
 * Sends sampled app events to Firebase Analytics on a background coroutine, after a chain of
 * filters. logEvent launches onLogEvent on Dispatchers.IO. onLogEvent drops an event when tracking
 * is off, when it is not sampled, when it has the debug prefix, when its category is either
 * Firebase category, or when it is an app-update event and preferences record no update.
 * Normal-prefix events are sent with their params as strings and the forbidden-tracker flag set to
 * false. Other events must pass the forbidden-format list and then get a start index, a previous
 * event and a log mode added before logging.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import co.solvaza.library.managers.BaseSharePreference
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AnalyticsTracker3(
    private val application: Application,
    private val analytics: FirebaseAnalytics,
    private val enabled: Boolean
) {

    /**
     * Lazy, so the preferences are first read by whichever event first reaches the app-update
     * check or the added parameters.
     */
    val preferences: BaseSharePreference by lazy { application.getPreferences() }
    private var sampleRate: Float = 0.01f

    fun logEvent(event: RequestBase) {
        CoroutineScope(Dispatchers.IO).launch {
            onLogEvent(event)
        }
    }

    private fun onLogEvent(event: RequestBase) {
        // Math.random() gives a value in [0, 1), so with sampleRate 0.01 only about one event in a
        // hundred gets through; a draw of 0.5 returns here.
        if (!enabled
            || (Math.random() > sampleRate)
        ) return


        if (event.prefix == LoggerManager.DEBUG_MODE) {
            return
        }

        val isAutoMaticFCMEvent = event.category != Category.BACKWARD_FIRE_BASE &&
                event.category != Category.FORWARD_FIRE_BASE


        if ((event.eventFormat == EventFormat.FIRE_BASE_FORMAT_APP_UPDATE
                    && preferences.isApplicationUpdated().not())
        ) return

        val eventType =
            if (event.prefix === LoggerManager.PREFIX_NORMAL) Event.APP_EVENT_LOG_VALUE else event.prefix

        // Only events whose category is neither of the two Firebase categories continue past this
        // point.
        if (isAutoMaticFCMEvent.not()) {
            return
        }


        // Normal events return inside this branch, so they skip the forbidden list and the extra
        // keys added below.
        if (Event.APP_EVENT_LOG_VALUE == eventType) {
            val gaBundle = Bundle()
            val gaParams = event.params as JSONObject
            gaParams.keys().forEach {
                gaBundle.putString(it, gaParams.optString(it))
            }
            gaBundle.putBoolean(Event.ParamKey.FORBIDDEN_TRACKER, false)
            analytics.logEvent(eventType, gaBundle)
            return
        }

        for (item in Event.FORBIDDEN_EVENT_LIST) {
            if (event.eventFormat == item) return
        }

        if (eventType.isNullOrBlank()) return

        val bundle = Bundle()

        if (event.params != null) {
            val params = event.params as JSONObject
            for (key in params.keys()) {
                // Keys and values are trimmed and every value is stored as a string, so a number 5
                // is sent as "5".
                val param = params.opt(key)?.toString()?.trim() ?: ""
                bundle.putString(key.trim(), param)
            }
        }

        // Values the caller supplies for the start index and the previous event are kept;
        // preferences only fill in missing keys.
        if (!bundle.containsKey(Event.ParamKey.START_INDEX)) {
            bundle.putInt(Event.ParamKey.START_INDEX, preferences.getStartGameCount())
        }

        if (!bundle.containsKey(Event.ParamKey.PREVIOUS_EVENT)) {
            bundle.putString(
                Event.ParamKey.PREVIOUS_EVENT,
                preferences.getPreviousEventForm(event.timeStamp!!.time)
            )
        }

        bundle.putString(
            Event.ParamKey.LOG_MODE,
            "${LOG_MODE_PREFIX}${BuildConfig.VERSION_NAME}"
        )
        analytics.logEvent(eventType, bundle)

    }

    companion object {
        var instance: AnalyticsTracker3? = null
    }
}
