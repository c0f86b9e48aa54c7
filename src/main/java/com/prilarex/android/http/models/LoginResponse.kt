/*
 * Serializable login reply holding a token and integer user_id.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable data class LoginResponse(val token: String, val user_id: Int)
