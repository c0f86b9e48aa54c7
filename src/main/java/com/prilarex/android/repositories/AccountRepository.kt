/*
 * Contract for changing a password, with results delivered as a flow of LoginState values.
 */
package com.prilarex.android.repositories

import kotlinx.coroutines.flow.Flow
import state.LoginState

interface AccountRepository {
    fun updatePassword(
        currentPassword: String,
        password: String,
        passwordConfirmation: String
    ): Flow<LoginState>
}
