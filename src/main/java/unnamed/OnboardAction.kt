package unnamed

/**
 * What a store opened during onboarding does when it closes: finish, go to the main screen, or
 * move to the next onboarding page.
 */
enum class OnboardAction {
    FINISH,
    GO_TO_MAIN,
    ONE_NEXT,
    TWO_NEXT,
    THREE_NEXT,
}
