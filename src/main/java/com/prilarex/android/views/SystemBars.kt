/*
 * Paints the status and navigation bars in the theme's primary colour and uses dark icons in light
 * mode.
 */
package com.prilarex.android.views

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SystemBars() {
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = !isSystemInDarkTheme()
    val systemBarsColor = MaterialTheme.colorScheme.primary
    // Keyed on the controller and icon choice, so a theme flip reruns it, but a change to only the
    // primary colour does not.
    DisposableEffect(systemUiController, useDarkIcons) {
        systemUiController.setSystemBarsColor(
            color = systemBarsColor,
            darkIcons = useDarkIcons
        )

        onDispose {}
    }
}
