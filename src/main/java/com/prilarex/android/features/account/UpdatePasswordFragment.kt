/*
 * Lets a user change their password on a Compose screen hosted in a fragment registered at a Turbo
 * fragment URI. The three typed passwords and the loading, error and success values are local
 * Compose state inside the screen. Each tap on the button first re-attaches one LiveData observer
 * on the view model's state, then sends an UpdatePassword event with the current inputs. That
 * observer turns each LoginState back into the local values, which drive the spinner and the error
 * or success dialog. Dismissing the success dialog navigates back.
 */
package com.prilarex.android.features.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.prilarex.android.StringIds
import com.prilarex.android.base.TurboBridgeDestination
import com.prilarex.android.theme.AppTheme
import com.prilarex.android.views.Field
import com.prilarex.android.views.Header
import com.prilarex.android.views.JumpstartDialog
import com.prilarex.android.views.PrimaryFilledButton
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import dimens.SPACER_VALUE_LARGE_DP
import state.LoginState

// Update Password navigation graph destination
@TurboNavGraphDestination(uri = "turbo://fragment/account/password/edit")
class UpdatePasswordFragment : UpdatePasswordFragmentBase(), TurboBridgeDestination {

    /**
     * Created lazily on first use and scoped to this fragment, so it outlives a recreated view
     * while the remembered Compose state below does not.
     */
    private val viewModel: UpdatePasswordViewModel by viewModels()

    /**
     * Recomposes whenever one of the remembered values changes, so the observer callbacks only
     * need to assign those values for the spinner, dialogs and button to update.
     */
    @Composable
    private fun UpdatePasswordScreen() {
        // State hooks
        var errorMessage by remember { mutableStateOf("") }
        // An empty string means no dialog, so every dialog condition and dismissal works by
        // testing or resetting to empty.
        var successMessage by remember { mutableStateOf("") }
        var isLoading by remember { mutableStateOf(false) }
        // These use remember, not rememberSaveable, so typed passwords are lost when the view is
        // recreated. They are filled only by the fields' onInputChanged callbacks, and the button
        // is disabled while any of them is blank, for example a value of only spaces.
        var currentPassword by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        var passwordConfirmation by remember { mutableStateOf("") }

        // Layout
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(SPACER_VALUE_LARGE_DP),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Error Dialog
                if (errorMessage.isNotEmpty()) {
                    // Shown only while errorMessage is non-empty. Dismissing it clears the
                    // message, and a later LoginLoading state also clears it, which closes an open
                    // error dialog.
                    JumpstartDialog(
                        buttonLabel = getString(android.R.string.ok),
                        dialogText = errorMessage,
                        onDismiss = { errorMessage = "" }
                    )
                }

                // Success Dialog
                if (successMessage.isNotEmpty()) {
                    // The success text comes from a string resource, so it is never empty once
                    // set. Clearing it before navigating keeps the dialog from showing again if
                    // the screen recomposes.
                    JumpstartDialog(
                        buttonLabel = getString(android.R.string.ok),
                        dialogText = successMessage,
                        onDismiss = {
                            successMessage = ""
                            navigateUp() // Navigate back on success
                        }
                    )
                }

                // Header
                Header(textId = StringIds.header_update_password)

                // Current Password Field
                Field(
                    titleId = StringIds.field_title_current_password,
                    hintId = StringIds.field_hint_current_password,
                    descriptionId = StringIds.field_description_current_password,
                    isPassword = true,
                    onInputChanged = {updatedValue ->  currentPassword = updatedValue }
                )

                // New Password Field
                Field(
                    titleId = StringIds.field_title_new_password,
                    hintId = StringIds.field_hint_new_password,
                    isPassword = true,
                    onInputChanged = {updatedValue ->  password = updatedValue }
                )

                // New Password Confirmation Field
                Field(
                    titleId = StringIds.field_title_confirm_new_password,
                    hintId = StringIds.field_hint_confirm_new_password,
                    isPassword = true,
                    onInputChanged = {updatedValue ->  passwordConfirmation = updatedValue }
                )

                // Check if form is filled
                val isFormFilled = currentPassword.isNotBlank() && password.isNotBlank() && passwordConfirmation.isNotBlank()

                // Button
                PrimaryFilledButton(
                    textId = StringIds.button_update,
                    isLoading = isLoading,
                    enabled = isFormFilled,
                    onClick = {
                        // Observe the UI state and update the state variables, in place of the
                        // earlier tap's observer
                        viewModel.getState().removeObservers(viewLifecycleOwner)
                        observeUiState({ isLoading = it }, { errorMessage = it }, { successMessage = it })

                        // Handle event with the current values of currentPassword, password, and passwordConfirmation
                        viewModel.handleEvent(
                            UpdatePasswordEvent.UpdatePassword(
                                currentPassword = currentPassword,
                                password = password,
                                passwordConfirmation = passwordConfirmation
                            )
                        )

                    },
                )
            }
        }
    }

    /**
     * Routes each state to the three setters passed in by the composable, so the screen's local
     * state is written only from here. It runs before handleEvent so the observer is already
     * attached when the event's states are posted.
     */
    private fun observeUiState(
        displayProgressSpinner: (Boolean) -> Unit,
        displayError: (String) -> Unit,
        showSuccessMessage: (String) -> Unit
    ) {
        // Each tap registers the observer anew, and LiveData hands its latest stored state to a new
        // observer at once. Using viewLifecycleOwner removes it when the view is destroyed, not
        // when the fragment is.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoginState.LoginLoading -> {
                    // Clear previous error messages and enable the progress indicator
                    displayError("")
                    // Loading clears the error first, so an error left from the previous attempt
                    // closes when a new attempt starts.
                    displayProgressSpinner(true)  // Make the ProgressBar visible
                }

                is LoginState.LoginSuccess -> {
                    // Disable progress spinner on success and display success
                    displayProgressSpinner(false)
                    // The text is the fixed resource message, and nothing from the success state
                    // is shown.
                    showSuccessMessage(getString(StringIds.password_updated_successfully_message))
                }

                is LoginState.LoginFailure -> {
                    // Disable progress spinner on failure and display error
                    displayProgressSpinner(false)
                    // The server's error text is shown as it is. If it is empty, no dialog opens,
                    // because the dialog needs a non-empty message.
                    displayError(state.error)
                }

                is LoginState.LoginException -> {
                    // Disable progress spinner on exception and display the error message
                    displayProgressSpinner(false)
                    // Falls back to a fixed English text when the exception has no message, so the
                    // error dialog still opens. Any other state is ignored, leaving the spinner
                    // and dialogs as they were.
                    displayError(state.throwable.message ?: "An error occurred")
                }

                else -> {
                }
            }
        }
    }

    // Create screen using Composables only
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code with no layout file. AppTheme wraps the screen so that
        // MaterialTheme.colorScheme, used for the background, resolves to the app's theme.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    UpdatePasswordScreen()
                }
            }
        }
    }
}
