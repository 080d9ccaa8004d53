package unnamed

import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment

/**
 * The dashboard's observers: kind 1 shows the tracker battery in the header; kinds 2 to 6 are the
 * card clicks (steps, water, sleep, weight, heart rate), each shows the click ad and asks
 * MainActivity for the card's history. Kind 0 (the subscription state) changes nothing here.
 */
class DashboardChangeHandler(val fragment: DashBoardFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val action = when (kind) {
            1 -> {
                val battery = value as BatteryInfo
                fragment.dashBoardFragmentBinding.titleText.text = "${battery.batteryLevel}%"
                return
            }
            2 -> DashboardStepClick
            3 -> DashboardWaterClick
            4 -> DashboardSleepClick
            5 -> DashboardWeightClick
            6 -> DashboardHeartRateClick
            else -> return
        }
        fragment.showClickItemAd()
        fragment.sharedViewModel.send(action)
    }
}
