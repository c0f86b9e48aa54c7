/*
 * Sends a password change request and reports progress as a Flow of LoginState. The three password
 * fields are wrapped in UpdatePasswordData inside UpdatePasswordRequest before the API call.
 * Collection emits LoginLoading first and then one state chosen by the NetworkResponse subtype:
 * success with the response body, failure with formatted server errors, or exception with the
 * thrown error.
 */
package com.prilarex.android.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import network.ApiService
import com.prilarex.android.http.models.UpdatePasswordData
import com.prilarex.android.http.models.UpdatePasswordRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import state.LoginState

class PasswordRepositoryImpl(private val apiService: ApiService) : AccountRepository {
    override fun updatePassword(
        currentPassword: String,
        password: String,
        passwordConfirmation: String
    ): Flow<LoginState> = flow {
        emit(LoginState.LoginLoading)

        val updatePasswordData = UpdatePasswordData(
            currentPassword = currentPassword,
            password = password,
            passwordConfirmation = passwordConfirmation
        )
        val updatePasswordRequest = UpdatePasswordRequest(updatePasswordData)

        // The call runs inside the flow builder, so it is made again on every collection and uses
        // the collector's coroutine context.
        when (val response = apiService.updatePassword(updatePasswordRequest)) {
            is NetworkResponse.Success -> emit(LoginState.LoginSuccess(response.body))
            is NetworkResponse.ServerError -> {
                logcat(LogPriority.ERROR) { "Server Error when trying to update the password:" }
                logcat(LogPriority.ERROR) { response.body.toString() }
                // If the server error body is null, the failure carries the fixed text Unknown
                // error.
                val error = response.body?.formattedErrors() ?: "Unknown error"
                emit(LoginState.LoginFailure(error))
            }
            is NetworkResponse.NetworkError -> {
                logcat(LogPriority.ERROR) { response.error.asLog() }
                emit(LoginState.LoginException(response.error))
            }
            is NetworkResponse.UnknownError -> {
                logcat(LogPriority.ERROR) { response.error.asLog() }
                emit(LoginState.LoginException(response.error))
            }
        }
    }
}
