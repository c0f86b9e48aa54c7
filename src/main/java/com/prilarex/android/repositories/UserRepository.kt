package com.prilarex.android.repositories

import kotlinx.coroutines.flow.Flow
import state.LoginState

interface UserRepository {
    fun getAuthState(): Flow<RepositoryState>

    /** Clears cookies and the stored session on this device. */
    suspend fun logout()

    fun signUp(
        name: String,
        email: String,
        password: String,
        passwordConfirmation: String,
        termsOfService: Boolean,
        accountName: String
    ): Flow<LoginState>

    fun isLoggedIn(): Boolean

    /** Logs out at the API, then on this device. */
    fun signOut(): Flow<LoginState>

    fun login(email: String, password: String): Flow<LoginState>
}
