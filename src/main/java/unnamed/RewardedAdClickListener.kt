package unnamed

import android.view.View
import co.solvaza.library.objects.AdsRewardsClick
import com.solrilin.fitbitandroid.ui.dialog.RequestRewardedAdDialogFragment

/**
 * The rewarded-ad request dialog's buttons: kind 1 (watch) tracks the click and asks its
 * [RequestRewardedAdDialogFragment.rewardedAdHelper] for the ad; 0 (later) and 2 (close) only
 * close. The dialog closes first in every case.
 */
class RewardedAdClickListener(val dialog: RequestRewardedAdDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        if (kind == 1) {
            ErrorReporter.sendEvent(AdsRewardsClick())
            dialog.rewardedAdHelper?.loadAndShow()
        }
    }
}
