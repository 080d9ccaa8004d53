/*
 * A callback for the onboarding activity whose branch is fixed by type at construction. Type 0
 * opens the main screen. Type 1 handles onboarding events by showing a rating prompt, dismissing,
 * or moving the navigation graph between steps. Any other type runs the store step. The rating
 * prompt receives a new handler of type 2 as its callback, so finishing the rating leads into the
 * store step. Each branch that leaves onboarding calls finishAffinity, so the onboarding task
 * closes behind the next screen.
 */
package unnamed

import android.content.Intent
import co.solvaza.library.objects.StoreConfigItem
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.onboarding.OnboardV2Activity

class OnboardEventHandler(
    val onboard: OnboardV2Activity,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
    when(this.type) {
        0 -> {
            try {
                onboard.startActivity(Intent(onboard, MainActivity::class.java))
            } catch (e: Exception) {
                logException(e)
            }
            // Runs even when starting MainActivity failed, because that exception is only logged.
            onboard.finishAffinity()
        }
        // The cast throws if data is not an OnboardEvent, null included; events that match no case
        // are ignored.
        1 -> when (val event = data as OnboardEvent) {
            is OnboardEvent.RequestRating -> {
                onboard.ratingManager.showRating(onboard, OnboardEventHandler(onboard, 2))
            }
            is OnboardEvent.ShowDirectStore -> onboard.viewModel.dismiss()

            // navHostController may return null, in which case the navigation is skipped.
            OnboardEvent.Step.ONE_TO_TWO -> onboard.navHostController(R.id.onboardContainerV2)?.navigateSafely(R.id.action_onboard_one_to_two)

            OnboardEvent.Step.TWO_TO_NATIVE_AD -> {
                // Check if should navigate to native ad, otherwise just skip it
                if (RemoteConfigDefaults.onboardNativeAdFlowConfig.nativeAdFullScreen && !onboard.billingClientManager.isPremium) {
                    onboard.navHostController(R.id.onboardContainerV2)?.navigateSafely(R.id.action_onboard_two_to_native_ad)
                } else {
                    onboard.navHostController(R.id.onboardContainerV2)?.navigateSafely(R.id.action_onboard_two_to_three)
                }
            }

            OnboardEvent.Step.NATIVE_TO_THREE -> onboard.navHostController(R.id.onboardContainerV2)?.navigateSafely(R.id.action_onboard_native_to_three)

            OnboardEvent.Step.THREE_TO_HELP_US -> onboard.navHostController(R.id.onboardContainerV2)?.navigateSafely(R.id.action_onboard_three_to_help_us)

            else -> {}
        }
        else -> {
            // Premium users skip the store entirely, while other users are marked as shown before
            // the store opens.
            if (onboard.billingClientManager.isPremium) {
                onboard.viewModel.dismiss()
            } else {
                onboard.viewModel.markDisplayed()
                val storeConfig =  RemoteConfigDefaults.onboardStoreConfigs.second
                val storeConfigItem = StoreConfigItem.getDirectStoreConfig(storeConfig)

                // An unknown name or a missing config item falls through to DirectStoreTwoActivity
                // with GO_TO_MAIN.
                val intent = when (storeConfigItem?.name) {
                    "DirectStoreOct" -> {
                        createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.FINISH, onboard, DirectStoreOctActivity::class.java, -1)

                    }

                    "DirectStoreNew" -> {
                        createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.GO_TO_MAIN, onboard, DirectStoreNewActivity::class.java, -1)

                    }

                    "DirectStoreSept1" -> {
                        createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.FINISH, onboard, DirectStoreSeptActivity::class.java, 1)

                    }

                    else -> {
                        createDirectStoreIntent(AdsSkuPayload.ONBOARD, OnboardAction.GO_TO_MAIN, onboard, DirectStoreTwoActivity::class.java, -1)
                    }
                }
                onboard.startActivity(intent)
                onboard.finishAffinity()
            }
        }
    }
    }
}
