/*
 * Renders a labelled, single-line outlined text input with an optional description line beneath
 * it. The composable keeps the typed value in its own remembered state and reports only the plain
 * string to the caller through onInputChanged on each edit, so the caller never supplies the text.
 * When isPassword is true, the keyboard type and the visual transformation default to password
 * variants, and a trailing icon flips a second remembered flag that lifts the mask.
 */
package com.prilarex.android.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import dimens.DescriptionSpacing
import dimens.SectionSpacing

/**
 * The keyboardOptions and visualTransformation defaults are derived from isPassword, so an
 * explicit argument overrides only that part. For example, isPassword = true with
 * visualTransformation = VisualTransformation.None shows plain text but still shows the toggle
 * icon.
 */
@Composable
fun Field(
    @StringRes titleId: Int,
    @StringRes hintId: Int,
    @StringRes descriptionId: Int? = null,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
    visualTransformation: VisualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
    onInputChanged: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = SectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(id = titleId),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelLarge,
        )

        // Holds text plus selection across recompositions, starting empty. No parameter feeds it,
        // so a caller cannot preset or reset the field's contents.
        var text by remember {
            mutableStateOf(
                value = TextFieldValue()
            )
        }

        // Starts false so a password field opens masked. For non-password fields it stays false
        // because the toggle icon is never shown.
        var passwordVisible by remember {
            mutableStateOf(
                value = false
            )
        }

        // The new value is stored before the callback runs, so the field shows the edit whatever
        // onInputChanged does.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                onInputChanged(it.text)
            },
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = {
                Text(
                    stringResource(hintId),
                    style = MaterialTheme.typography.bodyLarge,
                )
            },
            trailingIcon = {
                if (isPassword) {
                    // The icon reflects the current state: Visibility while the text is shown,
                    // VisibilityOff while it is masked.
                    val image = if (passwordVisible)
                        Icons.Filled.Visibility
                    else
                        Icons.Filled.VisibilityOff
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(imageVector = image, contentDescription = null)
                    }
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.primary,
            ),
            // The caller's transformation (the password mask by default) unless the visibility
            // toggle shows the text.
            visualTransformation = if (passwordVisible)
                VisualTransformation.None
            else
                visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyLarge,
            shape = MaterialTheme.shapes.small,
        )

        // The description is added only when an id is given. Without one, the column ends at the
        // text field and gets no extra top padding.
        if (descriptionId != null) {
            Text(
                stringResource(id = descriptionId),
                modifier = Modifier
                    .padding(top = DescriptionSpacing),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
