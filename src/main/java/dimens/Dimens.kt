package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Spacing values shared by the native screens and their composables.

/** Gap between a field and its description line. */
val DescriptionSpacing: Dp = 4.dp

/** Gap between stacked sections such as fields and the header. */
val SectionSpacing: Dp = 16.dp

val SMALL: Dp = 8.dp

val MEDIUM: Dp = 16.dp

val SPACER_VALUE_LARGE_DP: Dp = 24.dp

val defaultPadding: Dp = 16.dp

val topSpacerHeight: Dp = 24.dp
