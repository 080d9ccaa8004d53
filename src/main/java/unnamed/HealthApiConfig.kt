package unnamed

import android.app.Application
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HealthApiConfig(
    application: Application,
    val interceptors: List<@JvmSuppressWildcards Interceptor>
) {

    private val baseUrl = "https://health.googleapis.com/"
    private val timeoutSeconds = 20

    private val converterFactories = listOf(
        ErrorConverterFactory(2),
        GsonConverterFactory.create(gson()),
    )

    private val adapterFactories = listOf(
        CallAdapterFactory(1)
    )

    /**
     * Volatile so a client written by one thread is visible to others without locking.
     */
    @Volatile private var _client: OkHttpClient? = null
}
