/*
 * Token registration body; EncodeDefault keeps the default "Android" platform in every encoded
 * payload.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class AddNotificationTokenRequest(
    val token: String,
    @EncodeDefault val platform: String = "Android",
)
