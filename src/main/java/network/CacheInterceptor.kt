package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * API answers depend on the session, so no request is served from a cache.
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Cache-Control", "no-cache")
            .build()
        return chain.proceed(request)
    }
}
