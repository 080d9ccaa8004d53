package unnamed

import com.solrilin.fitbitandroid.data.AppPreference

/**
 * Runs the repository's Health API requests and wraps what they give: [ApiSuccess] with the value,
 * or [ApiFailure] with the [ApiError], so an HTTP error (an [ApiException] from
 * [CallAdapterFactory]) or a lost connection reaches the view model as a result, not a crash.
 */
class ApiHelper(private val appPreference: AppPreference) {

    /**
     * [default] is passed as true by every caller; it marks a request made with the stored
     * sign-in token (added by [AppPreferenceInterceptor]) and changes nothing in how it is run.
     */
    suspend fun <T> execute(request: suspend () -> T, default: Boolean): ApiResult<T> = try {
        ApiSuccess(request())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }
}
