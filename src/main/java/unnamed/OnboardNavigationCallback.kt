/*
 * Ends onboarding by starting the next screen. Index 0 opens the main screen and finishes every
 * activity in the task. Any other index tells the view model whether the user is premium. Free
 * users are then sent to a direct store screen, chosen by the config name in the onboard store
 * configs, and the task is finished.
 */
package unnamed

import android.content.Intent
import co.solvaza.library.objects.StoreConfigItem
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity

internal class OnboardNavigationCallback(private val receiver: OnboardActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        when (index) {
            0 -> {
                try {
                    receiver.startActivity(Intent(receiver, MainActivity::class.java))
                } catch (e: Exception) {
                    logException(e)
                }
                receiver.finishAffinity()
            }
            else -> {
                val vm = receiver.viewModel
                // Premium users get no navigation here, and the activity is not finished.
                if (receiver.billingClientManager.isPremium) {
                    vm.handlePremiumUser()
                } else {
                    vm.handleFreeUser()
                    val itemName: String = RemoteConfigDefaults.onboardStoreConfigs.second
                    val item: StoreConfigItem? = StoreConfigItem.getDirectStoreConfig(itemName)
                    // A missing config or an unknown name falls back to DirectStoreTwoActivity
                    // with GO_TO_MAIN; only the Sept screen passes 1 as the last argument.
                    val intent: Intent = when(item?.name) {
                        "DirectStoreSept1" -> createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.FINISH, receiver, DirectStoreSeptActivity::class.java, 1)
                        "DirectStoreNew" -> createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.FINISH, receiver, DirectStoreNewActivity::class.java, -1)
                        "DirectStoreOct" -> createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.FINISH, receiver, DirectStoreOctActivity::class.java, -1)
                        else -> createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.GO_TO_MAIN, receiver, DirectStoreTwoActivity::class.java, -1)
                    }
                    receiver.startActivity(intent)
                    receiver.finishAffinity()
                }
            }
        }
    }


}
