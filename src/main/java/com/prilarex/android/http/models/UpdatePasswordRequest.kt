/*
 * Wraps UpdatePasswordData so serialized output nests its fields under a user key.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePasswordRequest(val user: UpdatePasswordData)
