package unnamed

/**
 * The view model the second onboarding's pages share with their activity (activityViewModels):
 * the onboarding view model, under the name those pages use.
 */
typealias EventChannelViewModel = com.solrilin.fitbitandroid.ui.onboarding.OnboardViewModel
