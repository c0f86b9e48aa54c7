package com.prilarex.android.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.prilarex.android.R
import com.prilarex.android.views.SystemBars

/**
 * Material 3 theme built from the app's colors in res/values/colors.xml: primary and secondary
 * from color_primary and color_secondary, white backgrounds and color_surface surfaces with black
 * text, white text on primary, and a black tab bar.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.color_primary),
            onPrimary = colorResource(R.color.white),
            secondary = colorResource(R.color.color_secondary),
            onSecondary = colorResource(R.color.black),
            background = colorResource(R.color.white),
            onBackground = colorResource(R.color.black),
            surface = colorResource(R.color.color_surface),
            onSurface = colorResource(R.color.black),
            // The tab bar: its items are drawn in the background colour, so the bar is dark.
            surfaceContainer = colorResource(R.color.black),
        ),
    ) {
        SystemBars()
        content()
    }
}
