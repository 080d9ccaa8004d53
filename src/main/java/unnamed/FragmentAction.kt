package unnamed

import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment

/** Work a screen defers to [UiScheduler]: kind 9 asks for the daily steps' native ad. */
class FragmentAction(
    val fragment: HistoryStepDailyFragment,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> fragment.viewModelFactory.showNative(
                "native_all",
                mutableMapOf("position" to "daily_step"),
                HistoryStepDailyUiUpdater(fragment, 4)
            )
        }
    }
}
