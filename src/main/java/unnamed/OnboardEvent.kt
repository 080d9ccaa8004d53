package unnamed

/**
 * What the onboarding screens tell their activity: ask for the in-app rating, open the store
 * (or close onboarding), or move to the next step of the second onboarding.
 */
sealed interface OnboardEvent {
    data object RequestRating : OnboardEvent
    data object ShowDirectStore : OnboardEvent
    data object Dismiss : OnboardEvent

    /** The steps of the second onboarding: One, Two, the native ad page, Three, Help us. */
    enum class Step : OnboardEvent {
        ONE_TO_TWO,
        TWO_TO_NATIVE_AD,
        NATIVE_TO_THREE,
        THREE_TO_HELP_US,
    }
}
