/*
 * Serializable email and password body sent for login.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
)
