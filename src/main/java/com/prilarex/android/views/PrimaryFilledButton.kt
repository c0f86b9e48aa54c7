/*
 * Renders a full-width button in the primary colour that swaps its label for a spinner while
 * loading. Because isLoading and enabled are combined, a loading button can't be tapped again.
 * textId must be a string resource id, since it is passed to stringResource.
 */
package com.prilarex.android.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import dimens.MEDIUM
import dimens.SMALL

@Composable
fun PrimaryFilledButton(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so full width and top padding are always added after
    // whatever it sets.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = SMALL),
        enabled = !isLoading && enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        )
    ) {
        // While loading, the text is not composed at all, and the spinner has no label of its own.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.padding(MEDIUM),
            )
        } else {
            Text(
                text = stringResource(id = textId),
                modifier = Modifier.padding(MEDIUM),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
