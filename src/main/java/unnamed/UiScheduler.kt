package unnamed

import com.solrilin.fitbitandroid.objects.AdConditionTypeEnable

/**
 * Runs the branch of the ad-condition test that remote config `ad_condition_type_enable` picks:
 * [old] for "old" (the default, and any value that is not "new"), [new] for "new". A null branch
 * does nothing.
 */
object UiScheduler {
    @JvmStatic
    fun execute(old: (() -> Unit)?, new: (() -> Unit)?) {
        val type = try {
            AdConditionTypeEnable.valueOf((RemoteConfigDefaults.adConditionTypeEnable.second as String).uppercase())
        } catch (e: Exception) {
            AdConditionTypeEnable.OLD
        }
        if (type == AdConditionTypeEnable.NEW) new?.invoke() else old?.invoke()
    }
}
