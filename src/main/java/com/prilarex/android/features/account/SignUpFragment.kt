/*
 * Shows a Compose sign-up form inside a Turbo fragment, sends what the user enters to a view model
 * and reacts to the login states it publishes. onCreateView builds a ComposeView that calls
 * SignUpScreen with a configuration flag deciding whether an account-name field appears. Form
 * values live in remembered Compose state, and the sign-up button is enabled only when the
 * required fields are filled and the terms box is ticked. Each tap clears the state observers,
 * registers a new one whose callbacks write back into that Compose state, then sends a SignUp
 * event. On success it starts a notification sync, navigates up and resets the session nav host.
 */
package com.prilarex.android.features.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels
import com.prilarex.android.StringIds
import com.prilarex.android.base.TurboBridgeDestination
import com.prilarex.android.features.notifications.NotificationSource
import com.prilarex.android.repositories.JumpstartConfiguration
import com.prilarex.android.theme.AppTheme
import com.prilarex.android.views.Field
import com.prilarex.android.views.Header
import com.prilarex.android.views.JumpstartDialog
import com.prilarex.android.views.Logo
import com.prilarex.android.views.PrimaryFilledButton
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import dimens.defaultPadding
import dimens.topSpacerHeight
import app.coroutine.dispatch.DispatcherSupplier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.LoginState

/**
 * Turbo maps the users/sign_up fragment route to this class through the annotation's uri.
 */
@TurboNavGraphDestination(uri = "turbo://fragment/users/sign_up")
class SignUpFragment :
    SignUpFragmentBase(),
    TurboBridgeDestination {

    /**
     * These fields are lateinit, so reading one before injection has run throws; onCreateView
     * reads the configuration and the state observer reads the other three.
     */
    @Inject
    lateinit var jumpstartConfiguration: JumpstartConfiguration

    @Inject
    lateinit var jumpstartNotificationManager: NotificationSource

    @Inject
    lateinit var coroutineExceptionHandler: CoroutineExceptionHandler

    @Inject
    lateinit var dispatchers: DispatcherSupplier

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this fragment
     * rather than to the activity.
     */
    private val viewModel: SignUpViewModel by viewModels()

    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
    @Composable
    private fun SignUpScreen(registerWithAccount: Boolean) {
        // An empty string means no error; the dialog below is composed only while this is
        // non-empty.
        var errorMessage by remember { mutableStateOf("") }
        var isLoading by remember { mutableStateOf(false) }
        var name by remember { mutableStateOf("") }
        var accountName by remember { mutableStateOf("") }
        var email by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        var passwordConfirmation by remember { mutableStateOf("") }
        // Starts unticked, so the sign-up button is disabled until the user ticks the box.
        var termsOfService by remember { mutableStateOf(false) }
        val keyboardController = LocalSoftwareKeyboardController.current

        // handleError and handleLoading are passed as function references to observeSignUpState,
        // so the state observer can write into this composable's state and trigger recomposition.
        fun handleError(errorMsg: String) {
            errorMessage = errorMsg
        }

        fun handleLoading(loading: Boolean) {
            isLoading = loading
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Column(modifier = Modifier.padding(defaultPadding)) {
                Spacer(modifier = Modifier.height(topSpacerHeight))

                // Dismissing resets errorMessage to "", which removes the dialog on the next
                // recomposition.
                if (errorMessage.isNotEmpty()) {
                    JumpstartDialog(
                        getString(android.R.string.ok),
                        errorMessage,
                        onDismiss = { errorMessage = "" }
                    )
                }

                Logo()

                Header(textId = StringIds.header_sign_up)

                // The field is composed only when the flag is true; otherwise accountName stays ""
                // and is still sent in the SignUp event.
                if (registerWithAccount) {
                    Field(
                        titleId = StringIds.field_title_account_name,
                        hintId = StringIds.field_hint_account_name,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                        onInputChanged = { accountName = it }
                    )
                }

                Field(
                    titleId = StringIds.field_title_full_name,
                    hintId = StringIds.field_hint_full_name,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    onInputChanged = { name = it }
                )

                Field(
                    titleId = StringIds.field_title_email,
                    hintId = StringIds.field_hint_email,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    onInputChanged = { email = it }
                )

                Field(
                    titleId = StringIds.field_title_password,
                    hintId = StringIds.field_hint_password,
                    isPassword = true,
                    onInputChanged = { password = it }
                )

                // Uses the same hint as the password field; both values are sent as typed, and
                // this screen does not compare them.
                Field(
                    titleId = StringIds.field_title_password_confirmation,
                    hintId = StringIds.field_hint_password,
                    isPassword = true,
                    onInputChanged = { passwordConfirmation = it }
                )

                Row(
                    modifier = Modifier
                        .padding(top = defaultPadding)
                        .wrapContentSize(Alignment.Center)
                ) {
                    // weight(1f) gives the text all the row width the checkbox does not use, so
                    // the checkbox stays at the row's end at its own size.
                    Text(
                        text = stringResource(StringIds.terms_text),
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = defaultPadding)
                            .clickable {
                                navigateToTerms()
                            },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Checkbox(
                        checked = termsOfService,
                        onCheckedChange = { termsOfService = it },
                        colors = CheckboxDefaults.colors(
                            uncheckedColor = MaterialTheme.colorScheme.onBackground
                        )
                    )
                }

                // For example, with registerWithAccount false the last clause is true and only the
                // four fields plus the ticked box matter; with it true, a blank account name keeps
                // the button disabled.
                PrimaryFilledButton(
                    textId = StringIds.button_sign_up,
                    isLoading = isLoading,
                    enabled = name.isNotBlank() && password.isNotBlank() &&
                        email.isNotBlank() && passwordConfirmation.isNotBlank() && termsOfService &&
                        (!registerWithAccount || accountName.isNotBlank()),
                    onClick = {
                        // The earlier tap's observer goes first, so each state is handled once.
                        viewModel.getState().removeObservers(viewLifecycleOwner)
                        observeSignUpState(
                            displayProgressSpinner = ::handleLoading,
                            displayError = ::handleError,
                            onSignupSuccess = {
                                keyboardController?.hide()
                            }
                        )

                        viewModel.handleEvent(
                            SignUpEvent.SignUp(
                                name,
                                email,
                                password,
                                passwordConfirmation,
                                termsOfService,
                                accountName
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * The configuration flag is read when the content first composes, so the fragment must be
     * injected before its view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SignUpScreen(jumpstartConfiguration.isRegisterWithAccount())
                }
            }
        }
    }

    /**
     * Passes a fixed absolute URL to navigate, and the base class's routing decides how it opens.
     */
    private fun navigateToTerms() {
        navigate("https://app.portal.example/terms")
    }

    /**
     * Callers must remove earlier observers first, as the onClick handler does; otherwise each
     * state would reach every observer added by earlier taps.
     */
    private fun observeSignUpState(
        displayProgressSpinner: (Boolean) -> Unit,
        displayError: (String) -> Unit,
        onSignupSuccess: () -> Unit
    ) {
        // The observer is bound to viewLifecycleOwner, so it is removed when the fragment's view
        // is destroyed.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoginState.LoginLoading -> {
                    // Clearing the error first closes any dialog left from an earlier attempt
                    // before the spinner shows.
                    displayError("")
                    displayProgressSpinner(true)
                }

                is LoginState.LoginSuccess -> {
                    // This scope is not tied to the fragment, so navigating away below does not
                    // cancel the sync; any exception it throws goes to the injected handler.
                    CoroutineScope(dispatchers.getDispatcher()).launch(coroutineExceptionHandler) {
                        jumpstartNotificationManager.syncNotifications()
                    }
                    displayError("")
                    displayProgressSpinner(false)
                    // Navigation runs before onSignupSuccess, so the keyboard is hidden only after
                    // the fragment has started leaving.
                    navigateUp()
                    sessionNavHostFragment.reset()
                    onSignupSuccess.invoke()
                }

                is LoginState.LoginFailure -> {
                    // Stops the spinner and shows the server's error text in the dialog.
                    displayProgressSpinner(false)
                    displayError(state.error)
                }

                is LoginState.LoginException -> {
                    displayProgressSpinner(false)
                    // Falls back to fixed text when the throwable has no message, since an empty
                    // string would show no dialog.
                    displayError(state.throwable.message ?: "An error occurred!")
                }
            }
        }
    }
}
