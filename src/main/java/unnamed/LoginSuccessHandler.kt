package unnamed

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.solrilin.fitbitandroid.ui.login.LoginActivity

/**
 * The login screen's callbacks. Kind 0 observes the view model's login state: a signed-in user
 * goes on to the main screen, a failed sign-in hides the progress. Kind 1 takes the authorization
 * result: one that needs the user's consent starts Google's consent screen, else its token is kept.
 */
class LoginSuccessHandler(val activity: LoginActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value == true) {
                    activity.openMainActivity()
                } else {
                    ViewHelpers.hideView(activity.binding.progressLogin)
                }
            }
            else -> {
                val result = value as AuthorizationResult
                val pendingIntent = result.pendingIntent
                if (result.hasResolution() && pendingIntent != null) {
                    activity.authorizationLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                } else {
                    activity.handleAuthorizationResult(result)
                }
            }
        }
    }
}
