/*
 * Handles the outcome of the launched login flow. On RESULT_OK with an intent, it turns that
 * intent into an authorization result and hands it to the activity. On any other result, or when
 * the task reports a failure, it hides the progress view and sets loading to false.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.solrilin.fitbitandroid.databinding.ActivityLoginBinding
import com.solrilin.fitbitandroid.ui.login.LoginActivity

class LoginResultCallback(val activity: LoginActivity) : ActivityResultCallback<ActivityResult>, OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // checkNotNull throws IllegalStateException with this message if the client singleton
            // is still null at this point.
            val authorizationResult = checkNotNull(FitbitClient.instance) {
                "Fitbit client must be initialized"
            }.authorizationClient.getAuthorizationResultFromIntent(data)
            activity.handleAuthorizationResult(authorizationResult)
        } else {
            ViewHelpers.hideView((activity.binding as ActivityLoginBinding).progressLogin)
            activity.viewModel.loading.value = false
        }
    }

    override fun onFailure(e: Exception) {
        ViewHelpers.hideView((activity.binding as ActivityLoginBinding).progressLogin)
        activity.viewModel.loading.value = false
    }
}
