package unnamed

import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.UserRetentionD1Event
import com.solrilin.fitbitandroid.management.UserRetentionD3Event
import com.solrilin.fitbitandroid.management.UserRetentionD7Event
import com.solrilin.fitbitandroid.management.UserRetentionEvent
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * MainActivity's view model (ServiceFactory slot 18) that logs the user's retention day.
 */
class ProfileRepository(val preference: AppPreference) : ViewModel() {

    /**
     * CoroutineTask2 case 8: at most once a calendar day, logs how many days have passed since the
     * first open, and the D1, D3 and D7 events on days 2, 4 and 8.
     */
    fun logRetention() {
        val lastTime = preference.lastTimeRetentionLogged
        val startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // A last-logged time inside today's window means today was already logged.
        if (startOfDay <= lastTime && lastTime < startOfDay + 86400000L) {
            return
        }
        val current = System.currentTimeMillis()
        // Saved before any event is sent, so a failure while logging still counts as today's entry.
        preference.lastTimeRetentionLogged = current
        val firstTime = preference.firstOpenTime
        // A clock earlier than firstOpenTime gives 0; otherwise calendar days in the device zone.
        val dayDiff = if (current >= firstTime) {
            val firstDate = Instant.ofEpochMilli(firstTime).atZone(ZoneId.systemDefault()).toLocalDate()
            val currentDate = Instant.ofEpochMilli(current).atZone(ZoneId.systemDefault()).toLocalDate()
            ChronoUnit.DAYS.between(firstDate, currentDate).toInt()
        } else {
            0
        }
        AnalyticsTracker.logEvent(UserRetentionEvent(dayDiff))
        when (dayDiff) {
            2 -> AnalyticsTracker.logEvent(UserRetentionD1Event())
            4 -> AnalyticsTracker.logEvent(UserRetentionD3Event())
            8 -> AnalyticsTracker.logEvent(UserRetentionD7Event())
        }
    }
}
