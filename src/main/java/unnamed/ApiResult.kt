package unnamed

/**
 * What a repository call hands to its view model: [ApiSuccess] with the mapped value, or
 * [ApiFailure] with the [ApiError] that stopped it. Nothing is thrown past the repository.
 * Callers read it through [Result.fold] (failure first) and [Result.getOrNull].
 */
sealed class ApiResult<out T> : Result() {
    /** The value of a success, null for a failure. */
    fun dataOrNull(): T? = (this as? ApiSuccess<T>)?.value
}

data class ApiSuccess<out T>(val value: T) : ApiResult<T>()

data class ApiFailure(val value: ApiError) : ApiResult<Nothing>()

/**
 * Why a request failed. [code] is the HTTP status when the server answered with an error
 * ([ApiException]), null for a failure before or outside HTTP (no network, bad JSON...).
 */
class ApiError(val throwable: Throwable) {
    val code: Int? get() = (throwable as? ApiException)?.code
    val message: String? get() = throwable.message

    override fun toString(): String = "ApiError(code=$code, message=$message)"
}

/**
 * An HTTP error answer of the Health API: [code] is the status, [errorBody] the raw body
 * (the API's {"error": {...}} JSON), when there was one.
 */
class ApiException(val code: Int, message: String?, val errorBody: String?) :
    java.io.IOException("HTTP $code ${message.orEmpty()}".trim())
