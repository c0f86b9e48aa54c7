/*
 * Uploads a push notification token to the server and keeps it in SharedPreferences once the
 * server accepts it. uploadToken returns a cold Flow, so nothing is sent until it is collected.
 * Each collection emits LoginLoading and then one outcome chosen by the NetworkResponse subtype.
 * getNotificationToken reads back the last saved token.
 */
package com.prilarex.android.repositories

import android.content.SharedPreferences
import com.haroldadmin.cnradapter.NetworkResponse
import network.ApiService
import com.prilarex.android.http.models.AddNotificationTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import state.LoginState

class NotificationTokenRepositoryImpl(
        private val apiService: ApiService,
        private val sharedPreferences: SharedPreferences
) : NotificationRepository {

    /**
     * Returns an empty string when no token has been saved, so callers cannot tell a missing token
     * from an empty one.
     */
    override fun getNotificationToken(): String =
            sharedPreferences.getString(PUSH_NOTIFICATION_TOKEN_KEY, "") ?: ""

    override fun uploadToken(token: String): Flow<LoginState> = flow {
        logcat { "Sending token ... " }
        emit(LoginState.LoginLoading)

        logcat { "Sending token to server" }
        val request = AddNotificationTokenRequest(token)
        when (val response = apiService.addNotificationToken(request)) {
            is NetworkResponse.Success -> {
                logcat { "Push notification successfully stored on server." }
                // The token is stored only after a successful upload, so a failed attempt leaves
                // the previously saved value in place.
                saveToken(token)
                emit(LoginState.LoginSuccess(Unit))
            }
            is NetworkResponse.ServerError -> {
                logcat(LogPriority.ERROR) { "Server Error when trying to save token to server." }
                logcat(LogPriority.ERROR) { response.body.toString() }
                val error =
                        response.body?.formattedErrors() ?: "Unknown error occurred"
                emit(LoginState.LoginFailure(error))
            }
            is NetworkResponse.NetworkError -> {
                logcat(LogPriority.ERROR) { "Network Error when trying to save token to server." }
                logcat(LogPriority.ERROR) { response.error.asLog() }
                // Network and unknown errors carry the throwable in LoginException rather than a
                // message string.
                emit(LoginState.LoginException(response.error))
            }
            is NetworkResponse.UnknownError -> {
                logcat(LogPriority.ERROR) { "Unknown Error when trying to save token to server." }
                logcat(LogPriority.ERROR) { response.error.asLog() }
                emit(LoginState.LoginException(response.error))
            }
        }
    }

    fun saveToken(value: String) {
        with(sharedPreferences.edit()) {
            putString(PUSH_NOTIFICATION_TOKEN_KEY, value)
            // apply writes to disk asynchronously, but the in-memory value is visible to
            // getNotificationToken at once.
            apply()
        }
    }

    companion object {
        const val PUSH_NOTIFICATION_TOKEN_KEY = "notification-token"
    }
}
