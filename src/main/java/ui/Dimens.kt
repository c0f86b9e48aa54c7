package ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing values for the native screens. */
object Dimens {
    val medium: Dp = 16.dp
}
