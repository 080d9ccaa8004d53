package unnamed

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the language screen: from the splash it leaves the app (there is nothing behind the
 * first-run screen), from Settings it closes the screen.
 */
class OpenFromBackCallback(val openFrom: OpenFrom, val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (openFrom) {
            OpenFrom.SPLASH -> activity.finishAffinity()
            OpenFrom.SETTING -> activity.finish()
        }
    }
}
