/*
 * Renders one bottom navigation bar tab from a NavigationTabData. TabNavigationItem builds the
 * Material 3 item, logs each click and then calls the caller's handler, and chooses a badged or
 * plain icon. Both icon helpers draw the same vector icon from the item.
 */
package com.prilarex.android.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.prilarex.android.http.models.NavigationTabData
import com.prilarex.android.http.models.vectorIcon

import logcat.logcat

/**
 * The RowScope receiver is needed because NavigationBarItem is itself a RowScope extension, so
 * this can only be called inside a NavigationBar row.
 */
@Composable
fun RowScope.TabNavigationItem(isSelected: Boolean, item: NavigationTabData, onTabClick: () -> Unit) =
    NavigationBarItem(selected = isSelected, onClick = {
        logcat { "tab clicked " }; onTabClick()
    }, icon = {
        if (item.count > 0 && item.showNotificationBadge) {
            // The badge shows only when both conditions hold; for example, count 0 with
            // showNotificationBadge true falls through to SimpleIcon.
            BadgeIcon(item, isSelected)
        } else SimpleIcon(item)
    }, label = {
        Text(item.title)
    }, alwaysShowLabel = true, colors = NavigationBarItemDefaults.colors(
        indicatorColor = MaterialTheme.colorScheme.primary,
        selectedIconColor = MaterialTheme.colorScheme.background,
        selectedTextColor = MaterialTheme.colorScheme.background,
        unselectedIconColor = MaterialTheme.colorScheme.background,
        unselectedTextColor = MaterialTheme.colorScheme.background
    )
)


@Composable
fun SimpleIcon(item: NavigationTabData) {
    // The tab title doubles as the icon's content description.
    Icon(
        item.vectorIcon(),
        item.title
    )
}

@Composable
fun BadgeIcon(item: NavigationTabData, selected: Boolean) {
    // The badge background is tertiary for the selected tab and surfaceVariant otherwise, while
    // its text colour stays onTertiary in both cases.
    BadgedBox(badge = {
        Badge(
            containerColor = if (selected) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onTertiary
        ) { Text(text = item.count.toString()) }
    }) {
        Icon(item.vectorIcon(), "description")
    }
}
