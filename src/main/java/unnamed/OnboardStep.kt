package unnamed

/** The page the first onboarding shows, in order; Continue on HELP_US asks for the rating. */
enum class OnboardStep {
    ONE,
    TWO,
    THREE,
    HELP_US,
}
