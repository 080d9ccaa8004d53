/*
 * Handles two callbacks for the activity it holds. Index 0 forwards a Boolean to the view model's
 * toggleReminder, and any other index opens the store, through the lucky-ad helper when that is
 * allowed.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity

class ReminderActionHandler(
    private val activity: ReminderActivity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Unit {
        when (caseIndex) {
            0 -> {
                val _argthis = p1 as Boolean
                val viewModel = activity.viewModelLazy.value as AlarmSettingsViewModel
                // The toggle runs on the IO dispatcher in the view model's scope and carries the
                // new switch state (ReminderToggleLambda kind 0).
                viewModel.toggleReminder(_argthis)
            }
            else -> {
                p1 as AdsSkuPayload
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val mode = AdsSkuPayload.CUSTOM_MODE
                try {
                    // The ad path runs only when the preference reports a valid lucky time and the
                    // fragment manager is neither destroyed nor past saving its state.
                    if (activity.appPreference.isValidDsLuckyTime() && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                        activity.luckyDSHelper.launchWithLuckyAd(activity, fragmentManager) {
                        }
                    } else {
                        activity.startDirectStoreFromCustomMode(mode)
                    }
                } catch (e: Exception) {
                    // Any exception is logged, and the store then opens directly in custom mode as
                    // the fallback.
                    logException(e)
                    activity.startDirectStoreFromCustomMode(mode)
                }
            }
        }
    }
}
