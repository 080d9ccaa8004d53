package unnamed

import com.solrilin.fitbitandroid.data.AppPreference
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The token interceptor of the Health API client: adds "Authorization: Bearer TOKEN" with the
 * access token stored at sign-in (AppPreference.fitbitToken). Without a token the request goes
 * out as it is and the server answers 401. [kind] is the id DependencyProvider builds it with (0).
 */
class AppPreferenceInterceptor(val preference: AppPreference, val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preference.fitbitToken?.accessToken
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
