/*
 * Serializable user part of a sign-up body.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps three fields to snake_case JSON keys; the other fields keep their Kotlin names.
 */
@Serializable
data class SignUpUser(
    val name: String,
    val email: String,
    val password: String,
    @SerialName(value = "password_confirmation")
    val passwordConfirmation: String,
    @SerialName(value = "terms_of_service")
    val termsOfService: Boolean,
    @SerialName(value = "owned_accounts_attributes")
    val ownedAccountAttributes: List<OwnedAccountAttribute>,
)
