package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

/**
 * Same shape as LoginResponse: sign-up starts a session. Decoding fails when either key is absent.
 */
@Serializable data class SignUpResponse(val token: String, val user_id: Int)
