/*
 * Handles login-screen clicks by mode: mode 0 shows a progress view and starts Fitbit
 * authorization, and any other mode closes the activity.
 */
package unnamed

import android.view.View
import com.google.android.gms.tasks.OnSuccessListener
import com.solrilin.fitbitandroid.databinding.ActivityLoginBinding
import com.solrilin.fitbitandroid.ui.login.LoginActivity

class LoginClickListener(
    val activity: LoginActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.firstSessionPending = true
                activity.luckyDsShown = true
                ViewHelpers.showView((activity.binding as ActivityLoginBinding).progressLogin)
                // A null FitbitClient.instance throws here, after the flags and the progress view
                // have already been set.
                val client = FitbitClient.instance
                    ?: throw IllegalStateException("Fitbit client must be initialized")
                // LoginSuccessHandler (with mode 1) handles success, and LoginResultCallback
                // handles failure.
                client.authorize()
                    .addOnSuccessListener(
                        OnSuccessListener(LoginSuccessHandler(activity, 1))
                    )
                    .addOnFailureListener(LoginResultCallback(activity))
            }
            1 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
