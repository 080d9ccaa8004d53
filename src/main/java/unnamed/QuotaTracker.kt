/*
 * Loads one QuotaRecord per QuotaInfo at construction and indexes the records by key, so a later
 * QuotaInfo with a duplicate key replaces the earlier record. Each record is read under the
 * preference key QUOTA_ plus the info's key and is stamped with today's date.
 */
package unnamed

import android.app.Application
import android.content.SharedPreferences
import co.solvaza.library.managers.BaseSharePreference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class QuotaTracker(app: Application, quotaInfos: List<QuotaInfo>, onQuotaReach: (Any?) -> Any?) {

    val quotaInfos: List<QuotaInfo>

    val preferences = BaseSharePreference(app)
    val quotaByKey = kotlin.collections.HashMap<String, QuotaRecord>()

    init {
        this.quotaInfos = quotaInfos
        quotaInfos.forEach { quotaInfo ->
            quotaByKey[quotaInfo.key] = loadQuota(quotaInfo)
        }
    }

    fun loadQuota(quotaInfo: QuotaInfo): QuotaRecord {
        val quota = QuotaRecord(quotaInfo)
        val key = "QUOTA_" + quotaInfo.key
        val prefs: SharedPreferences = AppUtils2.getPreferences(preferences.context)
        // A missing entry yields the empty default, which skips JSON parsing.
        val currentValue = prefs.getString(key, "") ?: ""
        // The stored record is parsed but not reused; the returned record always starts fresh.
        val saved = if (currentValue.isEmpty()) null else AppUtils2.getGson().fromJson(currentValue, QuotaRecord::class.java)

        val date = Calendar.getInstance().time
        // Locale.ROOT keeps the day-month-year string independent of the device locale.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
        val currentDay = formatter.format(date)

        quota.date = currentDay
        return quota
    }
}
