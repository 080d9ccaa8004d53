package unnamed

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class HealthApiConfig(
    application: Application,
    val interceptors: List<@JvmSuppressWildcards Interceptor>
) {

    /**
     * The Health API host; the system property [BASE_URL_PROPERTY] replaces it (runs and tests
     * point it at the loopback replacement server). It must end in "/".
     */
    val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: "https://health.googleapis.com/"
    val timeoutSeconds = 20

    val converterFactories = listOf(
        ErrorConverterFactory(2),
        GsonConverterFactory.create(gson()),
    )

    val adapterFactories = listOf(
        CallAdapterFactory(1)
    )

    /**
     * Volatile so a client written by one thread is visible to others without locking.
     */
    @Volatile private var _client: OkHttpClient? = null

    /** The client built once from [interceptors] and [timeoutSeconds] (DependencyProvider case 15). */
    var client: OkHttpClient?
        get() = _client
        set(value) { _client = value }

    private fun gson(): Gson = GsonBuilder().create()

    companion object {
        /** System property holding another base URL for the Health API. */
        const val BASE_URL_PROPERTY = "fitbitandroid.health.baseUrl"

        /** True when the base URL was pointed away from the real host (then sign-in is stood in). */
        fun isBaseUrlOverridden(): Boolean = System.getProperty(BASE_URL_PROPERTY) != null
    }
}
