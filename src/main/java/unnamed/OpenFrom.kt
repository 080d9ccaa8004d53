package unnamed

/**
 * The screen that opened the language choice, passed by name as the `EXTRA_OPEN_FROM` extra:
 * the splash (first run, Done goes on to onboarding) or Settings (Done goes back).
 */
enum class OpenFrom {
    SPLASH,
    SETTING,
}
