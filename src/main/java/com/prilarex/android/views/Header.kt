/*
 * Shows one string resource as a centred, full-width headline, with section spacing below it.
 */
package com.prilarex.android.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import dimens.SectionSpacing

/**
 * The caller's modifier is applied first, then fill and padding. Because textId follows modifier,
 * it must be passed by name unless a modifier is passed positionally.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
) {
    Text(
        text = stringResource(id = textId),
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = SectionSpacing),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.headlineMedium,
        textAlign = TextAlign.Center,
    )
}
