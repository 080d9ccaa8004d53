package unnamed

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import healthstub.StandInAuthorizationClient

/**
 * Google sign-in for the Health API: [authorize] asks Google Identity for an OAuth access token
 * with the Health API scopes. The app keeps one instance, set in MyApplication.onCreate.
 *
 * [authorizationClient] is Identity's client; when the Health API base URL is pointed away from
 * the real host ([HealthApiConfig.isBaseUrlOverridden], the loopback replacement server in runs
 * and tests) Google cannot grant a token for it, and the sign-in stand-in of stubs/ is used instead.
 */
class FitbitClient(context: Context) {

    val authorizationClient: AuthorizationClient =
        if (HealthApiConfig.isBaseUrlOverridden()) StandInAuthorizationClient()
        else Identity.getAuthorizationClient(context)

    /** Starts authorization; the result has the token, or a pending intent for the consent screen. */
    fun authorize(): Task<AuthorizationResult> =
        authorizationClient.authorize(
            AuthorizationRequest.builder()
                .setRequestedScopes(SCOPES.map { Scope(it) })
                .build()
        )

    companion object {
        @JvmStatic
        var instance: FitbitClient? = null

        /** Read and write access to the data the app shows and logs. */
        val SCOPES = listOf(
            "https://www.googleapis.com/auth/googlehealth.activity_and_fitness.readonly",
            "https://www.googleapis.com/auth/googlehealth.health_metrics_and_measurements.readonly",
            "https://www.googleapis.com/auth/googlehealth.health_metrics_and_measurements.writeonly",
            "https://www.googleapis.com/auth/googlehealth.nutrition.readonly",
            "https://www.googleapis.com/auth/googlehealth.nutrition.writeonly",
            "https://www.googleapis.com/auth/googlehealth.sleep.readonly",
            "https://www.googleapis.com/auth/googlehealth.profile.readonly",
            "https://www.googleapis.com/auth/googlehealth.settings.readonly",
            "https://www.googleapis.com/auth/googlehealth.settings.writeonly",
        )
    }
}
