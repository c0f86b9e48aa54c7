package extensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Layout values for full-screen content such as the web error screen.

/** Padding around a screen and around its content column. */
val screenPadding: Dp = 16.dp

/** Width of a centred content column; narrower screens shrink it to fit. */
val contentWidth: Dp = 320.dp

/** Space between the items of a content column. */
val contentSpacing: Dp = 16.dp
