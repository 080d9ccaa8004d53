package unnamed

import androidx.activity.OnBackPressedCallback
import com.solrilin.fitbitandroid.ui.MainActivity

/**
 * Confirming the exit dialog (BackPressHandler kind 8, [kind] 11): the main screen's back handler
 * steps aside and the back press goes on to the system, which closes MainActivity and so the app.
 */
class ExitConfirmAction(val kind: Int, val handler: OnBackPressedCallback, val host: MainActivity) : () -> Unit {
    override fun invoke() {
        handler.isEnabled = false
        host.onBackPressedDispatcher.onBackPressed()
    }
}
