package network

import logcat.LogPriority
import logcat.logcat
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs error statuses and passes every response on unchanged; callers turn them into
 * NetworkResponse.ServerError.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            logcat(LogPriority.ERROR) { "HTTP ${response.code} for ${request.method} ${request.url}" }
        }
        return response
    }
}
