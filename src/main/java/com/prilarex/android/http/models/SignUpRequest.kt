/*
 * Request body for sign-up; the user's fields are serialized nested under the JSON key "user".
 */
package com.prilarex.android.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpRequest(
    @SerialName(value = "user")
    val signUpUser: SignUpUser,
)
