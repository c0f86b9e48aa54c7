/*
 * Describes one navigation tab: title, path, optional icon name and badge state.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing show_notification_badge becomes false and a missing count becomes 0.
 */
@Serializable data class NavigationTabData(
    val title: String,
    val path: String,
    val icon: String?,
    @SerialName("show_notification_badge") val showNotificationBadge: Boolean = false,
    val count: Int = 0
)
