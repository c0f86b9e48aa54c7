/*
 * Contract for reading the push token and uploading it as a LoginState flow.
 */
package com.prilarex.android.repositories

import kotlinx.coroutines.flow.Flow
import state.LoginState

interface NotificationRepository {
    fun getNotificationToken(): String

    fun uploadToken(token: String): Flow<LoginState>
}
