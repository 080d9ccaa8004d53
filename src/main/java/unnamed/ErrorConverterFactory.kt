package unnamed

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converter placed before Gson in [HealthApiConfig]: an empty answer body (a delete, or an
 * operation the server finished without content) converts to null instead of failing Gson with an
 * end-of-input error; any other body goes on to the next converter. [kind] is the id the config
 * builds it with (2); it does not change the behaviour.
 */
class ErrorConverterFactory(val kind: Int) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else next.convert(body)
        }
    }
}
