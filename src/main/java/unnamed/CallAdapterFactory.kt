package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter of [HealthApiConfig]: an HTTP error answer (status outside 2xx) fails the call with
 * an [ApiException] that carries the status and the error body, so the repository reads the code
 * (for example 401) and wraps it as ApiFailure; this holds for suspend calls declared to return
 * Response<T> too. [kind] is the id the config builds it with (1).
 */
class CallAdapterFactory(val kind: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any?, Call<Any?>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<Any?>): Call<Any?> = ErrorMappingCall(call)
        }
    }

    /** Passes every call through to [delegate], turning error answers into [ApiException]. */
    private class ErrorMappingCall(private val delegate: Call<Any?>) : Call<Any?> {
        override fun enqueue(callback: Callback<Any?>) {
            delegate.enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    if (response.isSuccessful) callback.onResponse(this@ErrorMappingCall, response)
                    else callback.onFailure(this@ErrorMappingCall, toException(response))
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    callback.onFailure(this@ErrorMappingCall, t)
                }
            })
        }

        override fun execute(): Response<Any?> {
            val response = delegate.execute()
            if (!response.isSuccessful) throw toException(response)
            return response
        }

        private fun toException(response: Response<Any?>): ApiException =
            ApiException(response.code(), response.message(), response.errorBody()?.string())

        override fun clone(): Call<Any?> = ErrorMappingCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
