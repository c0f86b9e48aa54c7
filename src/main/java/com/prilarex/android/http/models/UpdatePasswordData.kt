/*
 * Carries current, new and confirmation passwords; two fields serialize under snake_case keys
 * current_password and password_confirmation.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePasswordData(
    @SerialName(value = "current_password")
    val currentPassword: String,
    val password: String,
    @SerialName(value = "password_confirmation")
    val passwordConfirmation: String,
)
