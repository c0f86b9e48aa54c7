/*
 * Builds a native Compose sign-in screen inside a Turbo navigation fragment and reacts to the
 * login outcome published by SignInViewModel. Creating the view first asks the view model to log
 * out, then hosts a form whose local Compose state holds the typed email, password, loading flag
 * and error text. Tapping the button registers a LiveData observer on viewModel.state and only
 * then sends a SignIn event, so the observer exists before the event is handled. Each emitted
 * LoginState becomes spinner, error-dialog and navigation updates; success also links the user id
 * to Purchases and starts a notification sync on a background scope.
 */
package com.prilarex.android.features.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.viewModels
import com.prilarex.android.StringIds
import com.prilarex.android.base.TurboBridgeDestination
import com.prilarex.android.features.notifications.NotificationSource
import com.prilarex.android.http.models.LoginResponse
import com.prilarex.android.theme.AppTheme
import com.prilarex.android.views.Field
import com.prilarex.android.views.Header
import com.prilarex.android.views.JumpstartDialog
import com.prilarex.android.views.Logo
import com.prilarex.android.views.PrimaryFilledButton
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.LogInCallback
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import io.sentry.android.core.SentryLogcatAdapter
import app.coroutine.dispatch.DispatcherSupplier
import state.LoginState
import ui.Dimens
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Represents the app's "Sign In" view, a native Android layout with a login form and a link to
 * the forgot password page.
 */
@TurboNavGraphDestination(uri = "turbo://fragment/users/sign_in")
class SignInFragment : SignInFragmentBase(), TurboBridgeDestination {

    /**
     * Obtained through the fragment-scoped viewModels delegate, so the same instance and its state
     * LiveData are reused across taps and view recreation.
     */
    private val viewModel: SignInViewModel by viewModels()

    /**
     * Field-injected and lateinit, so reading it before injection has run throws
     * UninitializedPropertyAccessException; used only after a successful login.
     */
    @Inject
    lateinit var jumpstartNotificationManager: NotificationSource

    /**
     * Passed to launch so a failure in the notification sync goes to this handler rather than the
     * default uncaught-exception path.
     */
    @Inject
    lateinit var coroutineExceptionHandler: CoroutineExceptionHandler

    /**
     * Supplies the dispatcher for the separate CoroutineScope created after login.
     */
    @Inject
    lateinit var dispatchers: DispatcherSupplier

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called each time the view is created, before the form is built.
        viewModel.logoutIfLoggedIn()
        // The fragment's view is a ComposeView, so the whole screen is described by the
        // composables below rather than an XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SignInForm()
                }
            }
        }
    }

    @Composable
    private fun SignInForm() = Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Held with remember, not rememberSaveable, so it lasts across recompositions but is lost
        // when the view is recreated; an empty string means no error.
        var errorMessage by remember { mutableStateOf("") }
        var isLoading by remember { mutableStateOf(false) }
        var email by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        val keyboardController = LocalSoftwareKeyboardController.current

        Column(
            modifier = Modifier.padding(Dimens.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dismissing sets the message back to empty, which removes the dialog on the next
            // recomposition.
            if (errorMessage.isNotEmpty()) {
                JumpstartDialog(
                    getString(android.R.string.ok),
                    errorMessage,
                    onDismiss = {
                        errorMessage = ""
                    }
                )
            }
            Logo()
            Header(textId = StringIds.header_log_in)
            // Each edit is pushed through onInputChanged into email, which is read only when the
            // button is tapped.
            Field(
                titleId = StringIds.field_title_email,
                hintId = StringIds.field_hint_email,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                onInputChanged = { updated -> email = updated }
            )

            Field(
                titleId = StringIds.field_title_password,
                hintId = StringIds.field_hint_password,
                isPassword = true,
                onInputChanged = { updated -> password = updated }
            )

            // Enabled only when both fields hold a non-whitespace character; for example email
            // "a@b" with password "   " keeps it disabled.
            PrimaryFilledButton(
                textId = StringIds.button_log_in,
                isLoading = isLoading,
                enabled = email.isNotBlank() && password.isNotBlank(),
                onClick = {
                    // The earlier tap's observer goes first, so each state is handled once.
                    viewModel.state.removeObservers(viewLifecycleOwner)
                    observeLoginState(
                        displayProgressSpinner = {
                            isLoading = it
                        },
                        displayError = {
                            errorMessage = it
                        },
                        onLoginSuccess = {
                            keyboardController?.hide()
                        }
                    )
                    viewModel.onSignInEvent(
                        signInStateEvent = SignInStateEvent.SignIn(email, password)
                    )
                }
            )
        }
        // Holds the forgot-password link below the form.
        Row(
            modifier = Modifier
                .padding(top = Dimens.medium)
                .wrapContentSize(Alignment.Center)
        ) {
            Text(
                text = stringResource(id = StringIds.forgot_password_text),
                modifier = Modifier
                    .weight(1f, true)
                    .padding(top = Dimens.medium)
                    .clickable(
                        enabled = true,
                        onClick = { navigateToPasswordReset() }
                    ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    /**
     * Hands a fixed web address to navigate, so the reset page is shown by the navigation host
     * rather than composed here.
     */
    private fun navigateToPasswordReset() =
        navigate("https://app.example/users/password/new")

    /**
     * Each call adds a new observer bound to the view lifecycle, which drops it when the view is
     * destroyed; callers must remove earlier observers first, as the button click does, or every
     * state would be handled once per past tap.
     */
    private fun observeLoginState(
        displayProgressSpinner: (Boolean) -> Unit,
        displayError: (String) -> Unit,
        onLoginSuccess: () -> Unit
    ) = viewModel.state.observe(viewLifecycleOwner) { loginState ->
        when (loginState) {
            is LoginState.LoginSuccess -> {
                displayProgressSpinner(false)
                displayError("")
                // Leaves the sign-in screen before the session host is reset and the login side
                // effects start.
                navigateUp()
                sessionNavHostFragment.reset()
                // The cast assumes a success state carries a LoginResponse; any other payload
                // throws ClassCastException. The user id, as a string, becomes the Purchases app
                // user id.
                Purchases.sharedInstance.logIn(
                    (loginState.data as LoginResponse).user_id.toString(),
                    object : LogInCallback {
                    // Failures are only logged, and the rest of the success path continues
                    // regardless.
                    override fun onError(error: PurchasesError) {
                        SentryLogcatAdapter.d("RevenueCat", "Error during RevenueCat login: ${error.message}")
                    }

                    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                        Log.d("RevenueCat", "RevenueCat login successful for user: $customerInfo")
                        Log.d("RevenueCat", "User was created in RevenueCat: $created")
                    }
                })
                // This scope is not tied to the fragment, so the sync keeps running after the
                // screen is gone.
                CoroutineScope(dispatchers.getDispatcher()).launch(coroutineExceptionHandler) {
                    jumpstartNotificationManager.syncNotifications()
                }
                // Runs last, hiding the soft keyboard after navigation and the side effects have
                // been started.
                onLoginSuccess()
            }

            is LoginState.LoginLoading -> {
                // Clears the previous error first so an old dialog is not shown while the new
                // attempt is loading.
                displayError("")
                displayProgressSpinner(true)
            }
            is LoginState.LoginFailure -> {
                displayProgressSpinner(false)
                displayError(loginState.error)
            }
            is LoginState.LoginException -> {
                displayProgressSpinner(false)
                // Falls back to a fixed message when the throwable has none, since an empty text
                // would show no dialog at all.
                displayError(loginState.throwable.message ?: "An error occurred!")
            }
        }
    }
}
