/*
 * Models a serializable body whose only property is a boolean success flag.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePasswordResponse(val success: Boolean)
