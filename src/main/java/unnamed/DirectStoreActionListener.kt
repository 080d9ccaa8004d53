/*
 * Reacts to the end of a ripple on a direct-store button. The action code fixed at construction
 * decides what the activity does next: open one of two legal pages, or close the store.
 */
package unnamed

import com.andexert.library.RippleView
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity

class DirectStoreActionListener(
    private val activity: DirectStoreSeptActivity, private val action: Int
) : RippleView.OnRippleCompleteListener {
    // 0 opens the terms, 1 the privacy policy, anything else closes the store
    override fun onComplete(rippleView: RippleView?) {
        when (action) {
            0 -> {
                activity.openUrl(
                    "https://legal.example/terms-of-use/", "Open Privacy Policy"
                )
            }

            1 -> {
                activity.openUrl(
                    "https://legal.example/privacy-policy/", "Open Privacy Policy"
                )
            }

            else -> {
                // A null actionData passes null on as the ad action. The ad call comes before
                // finishOrOpenMain.
                activity.optimizedAdsManager.showCloseAds(
                    activity,
                    activity.actionData?.action
                )
                activity.finishOrOpenMain()
            }
        }
    }
}
