/*
 * Compose bottom navigation bar that highlights the tab matching the location reported by a Turbo
 * session's NavController. BottomNav holds the current path in remembered state and registers a
 * destination listener that copies the "location" argument into that state through onNavigate.
 * NavBar draws one item per tab, asks the given predicate whether each is selected and forwards
 * clicks, which BottomNav turns into Turbo navigation.
 */
package com.prilarex.android.views

import android.os.Bundle
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.prilarex.android.http.models.NavigationTabData
import dev.hotwire.turbo.delegates.TurboActivityDelegate
import logcat.logcat
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Composable
fun BottomNav(
    modifier: Modifier = Modifier,
    turboActivityDelegate: TurboActivityDelegate,
    tabs: List<NavigationTabData>
) {
    // Seeded from the first tab's path; an empty tab list gives an empty string, but then no item
    // is drawn.
    val (currentPath, setCurrentPath) = remember { mutableStateOf(tabs.firstOrNull()?.path ?: "") }

    val navController = turboActivityDelegate.currentSessionNavHostFragment.findNavController()

    // Keyed on the setter so one listener instance lives across recompositions, letting removal
    // find the same object that was added.
    val listener = remember(setCurrentPath) {
        NavController.OnDestinationChangedListener { controller, destination, bundle ->
            onNavigate(setCurrentPath, controller, destination, bundle)
        }
    }

    // Added once, in the first composition, and removed when the bar leaves.
    remember(navController, listener) { navController.addOnDestinationChangedListener(listener) }
    // Shares its keys with the registration above, so a new controller or listener removes the old
    // registration first.
    DisposableEffect(navController, listener) {
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    NavBar(
        modifier = modifier,
        tabs = tabs,
        isTabSelected = { tab ->
            val isRoot = tab.path == "/"
            var isSelected = false

            if (currentPath.contains("chats") && tab.path.contains("chats")) {
                // Match a full URL ending in /chats or /chats/<number>
                val pattern = "^https?://[\\w.-]+/chats(/\\d+)?$".toRegex()
                // A location ending in /chats or /chats/42 matches; /chats/42/edit, or one with no
                // scheme and host, does not.
                isSelected = pattern.matches(currentPath)
            } else if (isRoot) {
                // Plain string equality, so the root tab is selected only when the location is
                // exactly "/".
                isSelected = currentPath == tab.path
            } else {
                // If either side fails to parse as an http(s) URL, the tab is never selected.
                isSelected = tab.path.toHttpUrlOrNull()?.equals(currentPath.toHttpUrlOrNull()) ?: false
            }

            println("Tab Path: ${tab.path}, Current Path: $currentPath, Is Selected: $isSelected")
            isSelected
        },
        onTabClick = { tab ->
            logcat("BottomNav") { "Tab Data: $tab" }
            turboActivityDelegate.navigate(tab.path)
        }
    )
}

private fun onNavigate(
    setCurrentPath: (String) -> Unit,
    navController: NavController,
    navDestination: NavDestination,
    bundle: Bundle?
) {
    // A missing bundle or key gives an empty string, which selects no tab.
    val location = bundle?.getString("location", "") ?: ""
    logcat("BottomNav") { "Navigating to new location: $location" }
    setCurrentPath(location)
}

@Composable
fun NavBar(
    modifier: Modifier,
    tabs: List<NavigationTabData>,
    isTabSelected: (NavigationTabData) -> Boolean,
    onTabClick: (NavigationTabData) -> Unit
) {
    NavigationBar(
        modifier = modifier.testTag("NavigationBar")
    ) {
        // The predicate runs for each tab on every recomposition.
        tabs.forEach { tab ->
            TabNavigationItem(
                isSelected = isTabSelected(tab),
                item = tab,
                onTabClick = { onTabClick(tab) }
            )
        }
    }
}
