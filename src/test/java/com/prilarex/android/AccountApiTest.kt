/*
 * Exercises the account view models inside a started MainActivity against the API server that
 * AppRule runs: sign-up, sign-in, password update and sign-out. Each action goes through the
 * private result helper, which observes the view model's LiveData, fires one event and returns the
 * first state that is not LoginLoading. Assertions then compare that state with the server's view
 * of the session, through app.api.isSessionLive, and with the token held by the user repository of
 * the home WebFragment. AppRule is an instance field, so every test gets its own server, started
 * before it and stopped after it.
 */
package com.prilarex.android

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.prilarex.android.features.account.SignUpEvent
import com.prilarex.android.features.account.SignUpViewModel
import com.prilarex.android.features.account.UpdatePasswordEvent
import com.prilarex.android.features.account.UpdatePasswordViewModel
import com.prilarex.android.features.authentication.LogoutStateEvent
import com.prilarex.android.features.authentication.SignInStateEvent
import com.prilarex.android.features.authentication.SignInViewModel
import com.prilarex.android.features.authentication.SignOutViewModel
import com.prilarex.android.features.web.WebFragment
import com.prilarex.android.http.models.LoginResponse
import com.prilarex.android.http.models.SignUpResponse
import com.prilarex.android.http.models.UpdatePasswordResponse
import com.prilarex.android.main.MainActivity
import com.prilarex.android.repositories.AuthRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.LoginState

/** Account calls of the app's repositories and view models against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    @get:Rule
    val app = AppRule()

    private lateinit var activity: MainActivity
    /**
     * One address for every call, so signIn reaches the account that signUp created.
     */
    private val email = "ada@example.com"

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle()
    }

    /**
     * ViewModelProvider is scoped to the activity's ViewModelStore, so each call for the same
     * class returns the same instance; the state being observed and the event being sent therefore
     * belong to one view model.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T = ViewModelProvider(activity)[T::class.java]

    /**
     * The defaults describe a valid sign-up; passing another confirmation and terms = false makes
     * the server reject it with field errors.
     */
    private fun signUp(passwordConfirmation: String = "secret1", terms: Boolean = true) =
        viewModel<SignUpViewModel>().getState().result {
            viewModel<SignUpViewModel>().handleEvent(
                SignUpEvent.SignUp("Ada", email, "secret1", passwordConfirmation, terms, "Ada's team")
            )
        }

    private fun signIn(password: String) = viewModel<SignInViewModel>().state.result {
        viewModel<SignInViewModel>().onSignInEvent(SignInStateEvent.SignIn(email, password))
    }

    /** The user repository injected into the started screen. */
    private fun userRepository(): AuthRepositoryImpl {
        // The primary navigation fragment right after start is expected to be the home
        // WebFragment; if the start screen were anything else, these casts would throw a
        // ClassCastException.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        return (host.childFragmentManager.primaryNavigationFragment as WebFragment).userRepository as AuthRepositoryImpl
    }

    @Test
    fun signUpCreatesAccountAndFailingCheckShowsFieldErrors() {
        // The cast fails the test with a ClassCastException when the state is anything other than
        // success; the token returned must be both live at the server and stored by the
        // repository.
        val created = signUp() as LoginState.LoginSuccess
        val token = (created.data as SignUpResponse).token
        assertTrue(app.api.isSessionLive(token))
        assertEquals(token, userRepository().getToken())

        // The same address again, with a mismatched confirmation and unticked terms, gives three
        // errors, each appended as its own "- field: message" line under "Validation failed".
        val failure = signUp(passwordConfirmation = "other", terms = false) as LoginState.LoginFailure
        assertEquals(
            "Validation failed\n- email: has already been taken\n" +
                "- password_confirmation: doesn't match Password\n- terms_of_service: must be accepted",
            failure.error
        )
    }

    @Test
    fun signInStoresTokenAndWrongPasswordShowsServerError() {
        signUp()
        val success = signIn("secret1") as LoginState.LoginSuccess
        val token = (success.data as LoginResponse).token
        assertTrue(app.api.isSessionLive(token))
        assertEquals(token, userRepository().getToken())

        // LoginState subclasses are data classes, so this compares the error text itself.
        assertEquals(LoginState.LoginFailure("Invalid email or password"), signIn("wrong"))
    }

    @Test
    fun updatePasswordNeedsTheRightCurrentPassword() {
        signUp()
        val update = viewModel<UpdatePasswordViewModel>()
        // Both new-password fields match, so only the current password decides the outcome.
        fun update(current: String) = update.getState().result {
            update.handleEvent(UpdatePasswordEvent.UpdatePassword(current, "secret2", "secret2"))
        }

        assertEquals(LoginState.LoginFailure("Validation failed\n- current_password: is invalid"), update("wrong"))
        assertEquals(LoginState.LoginSuccess(UpdatePasswordResponse(true)), update("secret1"))
        // Signing in with the new password shows that the change reached the server, not just the
        // screen.
        assertTrue(signIn("secret2") is LoginState.LoginSuccess)
    }

    @Test
    fun signOutEndsApiSessionAndClearsCookiesAndPreferences() {
        signUp()
        val token = userRepository().getToken()
        // The cookie is set and checked first, so a null cookie later can only come from the
        // sign-out.
        CookieManager.getInstance().setCookie("https://app.example", "session=1")
        assertNotNull(CookieManager.getInstance().getCookie("https://app.example"))

        val signOut = viewModel<SignOutViewModel>()
        // Sign-out has no response body, so its success carries Unit.
        assertEquals(LoginState.LoginSuccess(Unit), signOut.logoutState.result { signOut.logout(LogoutStateEvent.Logout) })

        assertFalse(app.api.isSessionLive(token))
        assertNull(CookieManager.getInstance().getCookie("https://app.example"))
        assertFalse(userRepository().isLoggedIn())
        assertEquals("", userRepository().getToken())

        // A caller that stops at the first success still finds the session cleared.
        signIn("secret1")
        // first cancels the collection as soon as success arrives; the next assertion therefore
        // shows that the session is already cleared by the time success is emitted.
        runBlocking { userRepository().signOut().first { it is LoginState.LoginSuccess } }
        assertFalse(userRepository().isLoggedIn())
    }

    @Test
    fun stoppedApiGivesLoginException() {
        // With the server stopped the request cannot connect, which the view model reports as
        // LoginException rather than as a server's LoginFailure.
        app.api.stop()
        assertTrue(signIn("secret1") is LoginState.LoginException)
    }
}

/**
 * Runs [action] and returns the first state after it that is not LoginLoading, idling the main
 * looper while the call runs on other threads (gives up after 10 s).
 */
private fun LiveData<LoginState>.result(action: () -> Unit): LoginState {
    val seen = mutableListOf<LoginState>()
    val observer = Observer<LoginState> { seen += it }
    // observeForever delivers the LiveData's current value at once, so seen may start with a state
    // left over from an earlier call.
    observeForever(observer)
    // Dropping that earlier value makes only states caused by action count; otherwise a previous
    // call's success would be returned.
    seen.clear()
    action()
    Screen.waitUntil { seen.any { it !is LoginState.LoginLoading } }
    removeObserver(observer)
    // For seen = [LoginLoading, LoginFailure(...)] this returns the failure; the error message
    // lists every state seen when none qualifies.
    return seen.firstOrNull { it !is LoginState.LoginLoading } ?: error("No result, only $seen")
}
