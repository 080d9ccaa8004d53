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
                // new switch state.
                AppUtils2.launch(ViewModelScopes.scopeOf(viewModel), IoDispatcher.dispatcher, null, ReminderToggleLambda(viewModel, _argthis, null, 0), 2)
            }
            else -> {
                p1 as AdsSkuPayload
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val mode = AdsSkuPayload.CUSTOM_MODE
                try {
                    // The lucky dialog is shown only when the lucky time is valid and both
                    // fragment-manager checks are false. Otherwise the direct store opens.
                    if (activity.appPreference.isValidDsLuckyTime() && !fragmentManager.I && !fragmentManager.M()) {
                        activity.luckyDSHelper.show(activity, fragmentManager, SwitchSupplier(2))
                    } else {
                        activity.startDirectStoreFromCustomMode(mode)
                    }
                } catch (e: Exception) {
                    AppUtils2.recordException(e)
                    activity.startDirectStoreFromCustomMode(mode)
                }
            }
        }
    }
}
