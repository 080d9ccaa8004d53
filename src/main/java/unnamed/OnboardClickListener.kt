/*
 * Handles onboarding clicks by clickAction: 0 opens the selected store item or falls back to the
 * main screen, 1 goes to the main screen, and any other value navigates to the terms screen.
 */
package unnamed

import android.view.View
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.onboarding.direct.two.OnboardDirectStoreTwoFragment

class OnboardClickListener(
    val fragment: OnboardDirectStoreTwoFragment,
    val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                with(fragment.scrollState) {
                    // An out-of-range position gives null and leads to navigateToMain; an item in
                    // range logs the click and returns even when onSkuSelected is null.
                    val pair = skuItems.getOrNull(selectedPosition)
                        ?.let { selectedPosition to it }
                    pair?.let {
                        CommonUtils.logEvent(StepGoalRequest("ds_onboarding_click", 4))
                        onSkuSelected?.invoke(it.first, it.second)
                        return
                    }
                }
                fragment.navigateToMain()
            }

            1 -> {
                fragment.navigateToMain()
            }

            else -> {
                // Nothing happens if the fragment has no activity or no nav controller is found
                // for the container.
                fragment.activity?.let {
                    NavigationUtils.findNavController(it, R.id.directStoreOnboardContainer)?.let { navController ->
                        NavigationUtils.navigateDirection(navController, ActionDirection(R.id.action_intro_onboard_direct_store_to_terms))
                    }
                }
            }
        }
    }
}
