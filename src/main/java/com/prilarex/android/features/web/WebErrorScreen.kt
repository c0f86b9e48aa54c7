/*
 * Shows a centered error panel for a failed web visit. The title gets the status code appended,
 * and the body message comes from errorMessageResId. For status 426, when an activity can be
 * found, a button is added that calls openAppStore. fullHeight picks between filling the height
 * and a fixed 200dp box. pullToRefresh only changes the fallback message for codes outside 400–599
 * that have no specific entry.
 */
package com.prilarex.android.features.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prilarex.android.R
import com.prilarex.android.theme.AppTheme
import com.prilarex.android.views.PrimaryFilledButton
import extensions.contentSpacing
import extensions.contentWidth
import extensions.findActivity
import extensions.screenPadding
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

@Composable
fun WebErrorScreen(
    statusCode: Int,
    fullHeight: Boolean = true,
    pullToRefresh: Boolean = true,
) = AppTheme {
    // Padding comes before background, so the padding area is left uncolored. The final step fills
    // the height or caps it at 200dp, for example for modal error views.
    val modifier = Modifier
        .padding(screenPadding)
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .let { if (fullHeight) it.fillMaxHeight() else it.height(200.dp) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .width(contentWidth)
                .padding(screenPadding),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A zero or negative code is treated as unknown and adds no suffix. For example, 503
            // yields the title followed by " (503)".
            val suffix = if (statusCode > 0) " ($statusCode)" else ""
            Text(
                text = stringResource(R.string.error_web_title) + suffix,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(errorMessageResId(statusCode, pullToRefresh)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // findActivity can return null. In that case the upgrade button is skipped even for
            // 426, since openAppStore needs an Activity to start.
            val activity = LocalContext.current.findActivity()
            // 426 Upgrade Required: offer to update the app from the store
            if (statusCode == 426 && activity != null) {
                PrimaryFilledButton(
                    modifier = Modifier.padding(contentSpacing),
                    textId = R.string.error_web_426_upgrade,
                    onClick = {
                        openAppStore(activity = activity)
                    },
                )
            }
        }
    }
}

/**
 * `when` takes the first matching branch, so the exact codes must stay above the ranges. For
 * example, 404 gets its own message while 418 falls to 4XX and 502 to 5XX. Codes such as 0 or 302
 * reach the default, which mentions pull-to-refresh only when asked.
 */
@StringRes
private fun errorMessageResId(statusCode: Int, pullToRefresh: Boolean): Int =
    when (statusCode) {
        401 -> R.string.error_web_401
        403 -> R.string.error_web_403
        404 -> R.string.error_web_404
        426 -> R.string.error_web_426
        in 400 until 500 -> R.string.error_web_4XX
        in 500 until 600 -> R.string.error_web_5XX
        else -> if (pullToRefresh) {
            R.string.error_web_default_pull_to_refresh
        } else {
            R.string.error_web_default
        }
    }

private fun openAppStore(activity: Activity) {
    // The store app's market URI is tried first.
    try {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.portal"),
            )
        )
    } catch (e: ActivityNotFoundException) {
        // The missing-handler failure is logged at warning level before the web page is opened.
        logcat("WebErrorScreen", LogPriority.WARN) {
            e.asLog()
        }
        // No store app installed: fall back to the store's web page
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.portal"),
            )
        )
    }
}
