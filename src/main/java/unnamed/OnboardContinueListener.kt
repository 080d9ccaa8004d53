package unnamed

import android.view.View
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity

/**
 * Continue on the first onboarding (the branch 2 of ClickDispatcher, which is not in the build):
 * each tap moves one page on; on the last page it asks for the in-app rating, and when the
 * rating flow ends [OnboardNavigationCallback] routes the user on.
 */
class OnboardContinueListener(val activity: OnboardActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (activity.currentStep) {
            // The step is stored before navigating, so it still advances without a nav controller.
            OnboardStep.ONE -> {
                activity.currentStep = OnboardStep.TWO
                navigate(R.id.action_intro_one_to_two)
            }

            OnboardStep.TWO -> {
                activity.currentStep = OnboardStep.THREE
                navigate(R.id.action_intro_two_to_three)
            }

            OnboardStep.THREE -> {
                activity.currentStep = OnboardStep.HELP_US
                navigate(R.id.action_intro_three_to_help_us)
            }

            OnboardStep.HELP_US -> activity.ratingManager.showRating(activity, OnboardNavigationCallback(activity, 1))
        }
    }

    private fun navigate(actionId: Int) {
        activity.navHostController(R.id.onboardContainer)?.navigateSafely(actionId)
    }
}
