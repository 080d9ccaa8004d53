package unnamed

import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity

class DirectStoreActionListener(
    private val activity: DirectStoreSeptActivity, private val action: Int
) : OnCompleteCallback {
    // 0 opens the terms, 1 the privacy policy, anything else closes the store
    override fun onComplete() {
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
                // The close ad gets the activity before finishOrOpenMain runs. A null actionData
                // passes a null payload.
                activity.optimizedAdsManager.showCloseAds(
                    activity,
                    activity.actionData?.payload
                )
                activity.finishOrOpenMain()
            }
        }
    }
}
