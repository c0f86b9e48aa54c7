/*
 * Shows a one-button Material 3 alert dialog with caller-supplied text and button label. Tapping
 * the button and dismissing from outside both call the same onDismiss, so the caller owns the
 * visibility state and must stop composing the dialog there.
 */
package com.prilarex.android.views

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun JumpstartDialog(
    buttonLabel: String,
    dialogText: String,
    onDismiss: () -> Unit
) {
    // No dismissButton is passed, so the single confirm button is the only action.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                onClick = { onDismiss() }
            ) {
                Text(
                    text = buttonLabel,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        },
        text = {
            Text(
                text = dialogText,
                color = MaterialTheme.colorScheme.onSurface
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    )
}
