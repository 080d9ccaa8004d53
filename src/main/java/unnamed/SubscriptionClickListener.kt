package unnamed

import android.view.View
import co.solvaza.library.extension.openUrl
import com.solrilin.fitbitandroid.ui.managesubscription.ManageSubscriptionActivity

/**
 * The two buttons of the subscription screen: 1 opens Google Play's page of the first active
 * subscription (the whole subscriptions page when there is none), where the user cancels it;
 * 2 opens Google Play's help on cancelling.
 */
class SubscriptionClickListener(
    private val activity: ManageSubscriptionActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> activity.openUrl(subscriptionPageUrl(activity.packageName, activity.activeSubscriptions.firstOrNull()?.sku?.skuDetails?.productId))
            else -> activity.openUrl(HOW_TO_CANCEL_URL)
        }
    }

    companion object {
        const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
        const val HOW_TO_CANCEL_URL = "https://support.google.com/googleplay/answer/7018481"

        fun subscriptionPageUrl(packageName: String, productId: String?): String =
            if (productId == null) "$SUBSCRIPTIONS_URL?package=$packageName"
            else "$SUBSCRIPTIONS_URL?sku=$productId&package=$packageName"
    }
}
