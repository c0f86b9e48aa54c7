/*
 * Keeps a login session as a token saved under "auth-token" in SharedPreferences and runs sign-up,
 * login and sign-out as cold flows of LoginState. Each operation emits LoginLoading, calls
 * ApiService, then maps the four NetworkResponse cases to LoginSuccess, LoginFailure carrying
 * server error text, or LoginException carrying the thrown error. A successful sign-up or login
 * saves the token before emitting success and then sets the shared authState to Pending, while
 * logout clears cookies and preferences and sets it to Ready. isLoggedIn, getToken and saveToken
 * share the one preference key, so that string must match in all three.
 */
package com.prilarex.android.repositories

import android.content.SharedPreferences
import com.haroldadmin.cnradapter.NetworkResponse
import com.prilarex.android.http.models.ErrorResponse
import com.prilarex.android.http.models.LoginRequest
import com.prilarex.android.http.models.LoginResponse
import com.prilarex.android.http.models.OwnedAccountAttribute
import com.prilarex.android.http.models.SignUpRequest
import com.prilarex.android.http.models.SignUpResponse
import com.prilarex.android.http.models.SignUpUser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import network.ApiService
import network.CookieManagerDelegate
import state.LoginState

class AuthRepositoryImpl(
    private val apiService: ApiService,
    private val sharedPreferences: SharedPreferences,
    private val notificationRepository: NotificationRepository,
    private val cookieManagerDelegate: CookieManagerDelegate
) : UserRepository {

    /**
     * The starting value is decided once, at construction, from the stored token: a non-blank
     * token gives Pending, no token or a blank one gives Ready.
     */
    private val authState = MutableStateFlow<RepositoryState>(
        if (isLoggedIn()) RepositoryState.Pending else RepositoryState.Ready
    )

    override fun getAuthState(): Flow<RepositoryState> {
        // The MutableStateFlow is returned directly, so each collector first receives the current
        // value and then every later change made by login, signUp or logout.
        return authState
    }

    override suspend fun logout() {
        cookieManagerDelegate.clearCookies()
        // clear() removes every key in this preferences file, not only the token; apply() writes
        // to disk in the background but updates the in-memory copy at once, so isLoggedIn returns
        // false straight after this line.
        sharedPreferences.edit().clear().apply()

        // A StateFlow only notifies collectors when the new value differs from the current one, so
        // calling logout while already Ready changes nothing for them.
        authState.emit(RepositoryState.Ready)
    }

    override fun signUp(
        name: String,
        email: String,
        password: String,
        passwordConfirmation: String,
        termsOfService: Boolean,
        accountName: String
    ): Flow<LoginState> {
        // The flow is cold: no request is sent until it is collected, and each new collection
        // sends a fresh sign-up request.
        return flow {
            // Indicate start of sign-up process
            emit(LoginState.LoginLoading)

            try {
                // Create the request body
                val ownedAccountAttributes = listOf(OwnedAccountAttribute(name = accountName))
                // The server expects the new user nested under signUpUser, with a list holding one
                // owned account named accountName.
                val signUpUser = SignUpUser(
                    name = name,
                    email = email,
                    password = password,
                    passwordConfirmation = passwordConfirmation,
                    termsOfService = termsOfService,
                    ownedAccountAttributes = ownedAccountAttributes
                )
                val signUpRequest = SignUpRequest(signUpUser = signUpUser)

                // Send the request
                val response: NetworkResponse<SignUpResponse, ErrorResponse> =
                    apiService.signUp(signUpRequest)

                when (response) {
                    is NetworkResponse.Success -> {
                        // On successful sign-up, save the token and emit success state
                        saveToken(response.body.token)
                        // The token is saved before success is emitted, so a collector reacting to
                        // LoginSuccess already sees isLoggedIn() return true.
                        emit(LoginState.LoginSuccess(response.body))

                        // authState changes only after the success value has been handed to this
                        // flow's collector.
                        authState.emit(RepositoryState.Pending)
                    }

                    is NetworkResponse.ServerError -> {
                        // Handle server error and emit specific error message
                        logcat(LogPriority.ERROR) { response.body.toString() }
                        val errorMessage =
                            response.body?.formattedErrors() ?: "Unknown error"
                        emit(LoginState.LoginFailure(errorMessage))
                    }

                    is NetworkResponse.NetworkError -> {
                        // Handle network error and emit specific error message
                        logcat(LogPriority.ERROR) { response.error.asLog() }
                        emit(LoginState.LoginException(response.error))
                    }

                    is NetworkResponse.UnknownError -> {
                        // Handle any unknown error and emit the exception
                        logcat(LogPriority.ERROR) { response.error.asLog() }
                        emit(LoginState.LoginException(response.error))
                    }
                }
            } catch (e: Exception) {
                // Handle any other exception
                logcat(LogPriority.ERROR) { e.asLog() }
                emit(LoginState.LoginException(e))
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        val loginToken: String = sharedPreferences.getString("auth-token", "") ?: ""
        // Whitespace-only tokens count as logged out, for example "  " gives false.
        return loginToken.isNotBlank()
    }

    override fun signOut(): Flow<LoginState> {
        return flow {
            emit(LoginState.LoginLoading)

            try {
                // An empty string comes back when no token is stored, which sends control to the
                // local-only branch below.
                val authToken = getToken()

                if (authToken.isNotBlank()) {
                    // Tell the server, then clear the local session on success
                    val response = apiService.logout(notificationRepository.getNotificationToken())

                    when (response) {
                        is NetworkResponse.Success -> {
                            logout()

                            emit(LoginState.LoginSuccess(Unit))
                        }

                        is NetworkResponse.ServerError -> {
                            // Handle server error and emit specific error message
                            logcat(LogPriority.ERROR) { response.body.toString() }
                            val errorMessage = response.body?.formattedErrors()
                                ?: "Unknown error occurred"
                            emit(LoginState.LoginFailure(errorMessage))
                        }

                        is NetworkResponse.NetworkError -> {
                            // Handle network error and emit specific error message
                            logcat(LogPriority.ERROR) { response.error.asLog() }
                            emit(LoginState.LoginException(response.error))
                        }

                        is NetworkResponse.UnknownError -> {
                            // Handle any unknown error and emit the exception
                            logcat(LogPriority.ERROR) { response.error.asLog() }
                            emit(LoginState.LoginException(response.error))
                        }
                    }
                } else {
                    // With no stored token there is no server session to end, so only cookies and
                    // preferences are cleared and success is reported without a network call.
                    logout()
                    emit(LoginState.LoginSuccess(Unit))
                }
            } catch (e: Exception) {
                // A collector that stops early cancels this flow; that is passed on, not emitted.
                if (e is CancellationException) throw e
                logcat(LogPriority.ERROR) { e.asLog() }
                emit(LoginState.LoginException(e))
            }
        }
    }

    override fun login(email: String, password: String): Flow<LoginState> {
        // The steps match signUp: loading first, one request, then the same mapping of the four
        // response cases, with a saved token and Pending state on success.
        return flow {
            // Indicate start of login process
            emit(LoginState.LoginLoading)

            // Create the request body
            val loginRequest = LoginRequest(
                email = email,
                password = password
            )

            // Send the request
            val response: NetworkResponse<LoginResponse, ErrorResponse> =
                apiService.login(loginRequest)

            when (response) {
                is NetworkResponse.Success -> {
                    // On successful login, save the token and emit success state
                    saveToken(response.body.token)
                    // Saving the token first again means isLoggedIn() is already true when
                    // collectors receive this success.
                    emit(LoginState.LoginSuccess(response.body))

                    authState.emit(RepositoryState.Pending)
                }

                is NetworkResponse.ServerError -> {
                    // Handle server error and emit specific error message
                    logcat(LogPriority.ERROR) { response.body.toString() }
                    val errorMessage =
                        response.body?.formattedErrors() ?: "Unknown error occurred"
                    emit(LoginState.LoginFailure(errorMessage))
                }

                is NetworkResponse.NetworkError -> {
                    // Handle network error and emit specific error message
                    logcat(LogPriority.ERROR) { response.error.toString() }
                    emit(LoginState.LoginException(response.error))
                }

                is NetworkResponse.UnknownError -> {
                    // Handle any unknown error and emit the exception
                    logcat(LogPriority.ERROR) { response.error.toString() }
                    emit(LoginState.LoginException(response.error))
                }
            }
        }
    }


    fun getToken(): String {
        // Returns an empty string rather than null when no token is saved, so callers can test it
        // with isNotBlank().
        return sharedPreferences.getString("auth-token", "") ?: ""
    }

    fun saveToken(token: String) {
        // The write is asynchronous but visible to getToken() and isLoggedIn() at once; saving a
        // new token replaces any earlier one under the same key.
        sharedPreferences.edit().putString("auth-token", token).apply()
    }
}
