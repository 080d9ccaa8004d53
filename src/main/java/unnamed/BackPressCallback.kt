package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * A back callback that takes the back press and does nothing with it: while it is enabled, back
 * does not leave the screen that added it (the second onboarding is left only by its own steps).
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
