@file:JvmName("NavigationTabDataKt")

package com.prilarex.android.http.models

import androidx.compose.ui.graphics.vector.ImageVector
import icons.IconHost
import vectors.ChatBubbleIcon
import vectors.DefaultIcon
import vectors.HomeIcon
import vectors.NotificationsIcon

/**
 * Unknown names and a null icon both fall back to DefaultIcon, so every tab gets a vector.
 */
fun NavigationTabData.vectorIcon(): ImageVector = when (icon) {
    "home" -> HomeIcon.icon(IconHost)
    "notifications" -> NotificationsIcon.icon(IconHost)
    "chat_bubble" -> ChatBubbleIcon.icon(IconHost)
    else -> DefaultIcon.icon(IconHost)
}
