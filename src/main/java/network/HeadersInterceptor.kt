package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the API for JSON on every request.
 */
class HeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
