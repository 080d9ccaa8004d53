package unnamed

import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.tasks.Tasks
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sign-in state of the Health API token stored in [AppPreference] (the "fitbitHelper" the screens
 * inject). The two members are the bodies of ResponseHolder.isFitbitAuthValid and
 * refreshFitbitToken (ResponseHolder.kt:748-785), which sit in an R8-merged class that also holds
 * a Media3 Matroska extractor and cannot be built; the token-expiry check is unchanged.
 */
class FitbitHelper(private val preference: AppPreference) {

    fun isFitbitAuthValid(): Boolean {
        // Before migration the token is cleared and the flag set, so the first call always returns
        // false.
        if (!preference.isGoogleHealthMigrated) {
            val token = preference.fitbitToken?.accessToken
            preference.fitbitToken = null
            preference.isGoogleHealthMigrated = true
            return false
        } else {
            val accessToken = preference.fitbitToken?.accessToken
            return if (accessToken.orEmpty().isNotEmpty()) {
                (preference.fitbitToken?.expiresIn ?: 0L) >= System.currentTimeMillis() / 1000
            } else {
                false
            }
        }
    }

    /** The screens' signed-in state: a stored token that has not expired. */
    fun isLoggedIn(): Boolean = isFitbitAuthValid()

    suspend fun refreshFitbitToken() {
        val accessToken = preference.fitbitToken?.accessToken
        // The token is cleared before the refresh is tried, so any failure, including a missing
        // client, leaves it null with no error surfaced.
        preference.fitbitToken = null
        if (!accessToken.isNullOrEmpty()) {
            try {
                val client = FitbitClient.instance ?: throw IllegalStateException("Fitbit client must be initialized")
                // Drops the old token from Google Identity's cache, so the next authorize() gets a
                // fresh one.
                withContext(Dispatchers.IO) {
                    Tasks.await(
                        client.authorizationClient.clearToken(
                            ClearTokenRequest.builder().setToken(accessToken).build()
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
}
