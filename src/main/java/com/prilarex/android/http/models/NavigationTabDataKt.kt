@file:JvmName("NavigationTabDataKt")

package com.prilarex.android.http.models

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Unknown names and a null icon both fall back to Icons.Filled.Circle, so every tab gets a vector.
 */
fun NavigationTabData.vectorIcon(): ImageVector = when (icon) {
    "home" -> Icons.Filled.Home
    "notifications" -> Icons.Filled.Notifications
    "chat_bubble" -> Icons.Filled.ChatBubble
    else -> Icons.Filled.Circle
}
