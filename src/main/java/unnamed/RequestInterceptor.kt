/*
 * An OkHttp interceptor whose mode picks its behaviour. Mode 0 reads the stored token from an
 * AppPreference owner and sends the request on with a Bearer Authorization header built from the
 * access token. Any other mode hands the whole chain to a static method of the owner's client
 * class.
 */
package unnamed

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.vungle.ads.internal.network.VungleApiClient
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor(
    val owner: Any?,
    val mode: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        when (mode) {
            0 -> {
                val preference = owner as AppPreference
                val builder = chain.request().newBuilder()
                val header = StringBuilder("Bearer ")
                val fitbitToken: FitbitAuthResponse? = preference.fitbitToken
                // header replaces any Authorization value already on the request rather than
                // adding a second one.
                return chain.proceed(
                    builder.header("Authorization", header.append(fitbitToken?.accessToken).toString())
                        .build()
                )
            }

            else -> return VungleApiClient.a(owner as VungleApiClient, chain)
        }
    }
}
