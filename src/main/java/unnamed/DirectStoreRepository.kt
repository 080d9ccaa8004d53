package unnamed

/**
 * The onboarding view model under the name the DI graph (ServiceFactory slot 19) and the
 * onboarding screens use.
 */
typealias DirectStoreRepository = com.solrilin.fitbitandroid.ui.onboarding.OnboardViewModel
