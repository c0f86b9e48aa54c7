/*
 * Draws the app logo centred across the full width at half opacity, with an accessibility
 * description taken from string resources.
 */
package com.prilarex.android.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.prilarex.android.R

import dimens.MEDIUM
import dimens.SMALL

@Composable
fun Logo() {
    Image(
        painter = painterResource(id = R.drawable.ic_mdb_logo),
        contentDescription = stringResource(R.string.content_description_logo),
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = SMALL, bottom = MEDIUM)
            .alpha(alpha = 0.5F),
        alignment = Alignment.Center
    )
}
