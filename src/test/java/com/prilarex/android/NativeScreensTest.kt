/*
 * Drives the native Compose screens for sign-in, sign-up and password change, opened by navigating
 * MainActivity to portal paths. Text fields are addressed by their index among the editable nodes
 * and buttons by their label. Each flow shows the server's error first, then succeeds and ends on
 * the web home. Accounts are created by posting straight to the server with register, so a test
 * does not depend on the sign-up screen. After a sign-in or sign-up, the tests also check the
 * billing user id and that the device's notification token was registered with the server.
 */
package com.prilarex.android

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.firebase.messaging.FirebaseMessaging
import com.prilarex.android.features.web.WebFragment
import com.prilarex.android.features.web.WebHomeFragment
import com.prilarex.android.main.MainActivity
import com.revenuecat.purchases.Purchases
import dev.hotwire.turbo.fragments.TurboFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The native screens as the app routes to them, submitting to the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class NativeScreensTest {
    private val app = AppRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private lateinit var activity: MainActivity

    private fun open(url: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.delegate.navigate(url)
        compose.waitForIdle()
    }

    private fun screen() =
        activity.delegate.currentSessionNavHostFragment.childFragmentManager.primaryNavigationFragment as TurboFragment

    /**
     * Indexes count editable nodes in semantics order, and the tests rely on that matching the
     * form's top-to-bottom order, e.g. 0 for the email and 1 for the password on sign-in.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * Requiring a click action excludes headings with the same text; sign-in shows "Log in" twice.
     */
    private fun button(label: String) = compose.onNode(hasText(label) and hasClickAction())

    /**
     * Compose is idled before every check, so UI changes caused by results from background threads
     * are applied before the condition is read.
     */
    private fun waitFor(condition: () -> Boolean) = Screen.waitUntil { compose.waitForIdle(); condition() }

    /**
     * This returns a lambda for waitFor, not a result. Substring matching is needed because the
     * error dialog shows several lines in one text.
     */
    private fun hasTextNode(text: String) = { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** An account made at the API stand-in by the test itself; returns the user's id. */
    private fun register(email: String, password: String): Int {
        // The server expects the fields nested under a "user" key, so the JSON is built in two
        // levels.
        val user = JSONObject().put("name", "Ann").put("email", email).put("password", password)
            .put("password_confirmation", password).put("terms_of_service", true)
        val request = Request.Builder().url(app.api.baseUrl + "users")
            .post(JSONObject().put("user", user).toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response; the returned JSON's user_id is what the billing user id is
        // later compared with.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getInt("user_id") }
    }

    /**
     * Clearing first makes typing replace a field's earlier text instead of appending to it.
     */
    private fun SemanticsNodeInteraction.type(text: String) = performTextClearance().also { performTextInput(text) }

    /**
     * Dismisses the error, retypes one field and taps [label] again. Home is then reached in two
     * screen changes, up and the session's reset, once each though the button was tapped twice
     * (adding the listener reports the current screen, hence -1).
     */
    private fun retryToHome(index: Int, text: String, label: String) {
        compose.onNodeWithText("OK").performClick()
        field(index).type(text)
        // The listener call made on adding brings this to 0, going up brings it to 1, and the
        // session's reset brings it to 2.
        var moves = -1
        screen().sessionNavHostFragment.navController.addOnDestinationChangedListener { _, _, _ -> moves++ }
        button(label).performScrollTo().performClick()
        waitFor { screen() is WebHomeFragment }
        assertEquals(2, moves)
    }

    private fun deviceToken() = FirebaseMessaging.getInstance().token.result

    @Test
    fun signInShowsTheServersErrorThenSignsInAndResetsTheSession() {
        val userId = register("ann@example.com", "secret1")
        open("https://portal.example/users/sign_in")
        // One "Log in" text is a heading and the other the button, so two nodes are expected.
        compose.onAllNodesWithText("Log in").assertCountEquals(2)

        // With both fields empty the button is disabled; the email alone still leaves it disabled,
        // and the button is enabled only once a password is typed too.
        button("Log in").assertIsNotEnabled()
        field(0).type("ann@example.com")
        button("Log in").assertIsNotEnabled()
        field(1).type("wrong")
        button("Log in").assertIsEnabled().performScrollTo().performClick()
        waitFor(hasTextNode("Invalid email or password"))
        retryToHome(1, "secret1", "Log in")

        // The billing user id is set to the API user id as a string.
        assertEquals(userId.toString(), Purchases.sharedInstance.appUserID)
        // The token may reach the server after home is shown, so this waits for it.
        waitFor { deviceToken() in app.api.notificationTokens("ann@example.com") }
    }

    @Test
    fun signUpNeedsEveryFieldAndTheTermsThenSignsIn() {
        open("https://portal.example/users/sign_up")
        // The five fields are typed in form order, and the last, the confirmation, does not match
        // the password.
        listOf("Acme", "Bob", "bob@example.com", "secret1", "other").forEachIndexed { i, text -> field(i).type(text) }
        // Every field is filled, so the disabled button here comes from the unticked terms box.
        button("Sign up").assertIsNotEnabled()

        compose.onNode(isToggleable()).performScrollTo().performClick()
        button("Sign up").assertIsEnabled().performScrollTo().performClick()
        waitFor(hasTextNode("doesn't match Password"))
        // Index 4 retypes only the confirmation so that it matches.
        retryToHome(4, "secret1", "Sign up")

        assertTrue((screen() as WebHomeFragment).userRepository.isLoggedIn())
        waitFor { deviceToken() in app.api.notificationTokens("bob@example.com") }
    }

    @Test
    fun signUpShowsTheServersFieldErrors() {
        // The address is registered beforehand, so the server reports it as taken along with the
        // mismatched confirmation.
        register("bob@example.com", "secret1")
        open("https://portal.example/users/sign_up")
        listOf("Acme", "Bob", "bob@example.com", "secret1", "other").forEachIndexed { i, text -> field(i).type(text) }
        compose.onNode(isToggleable()).performScrollTo().performClick()
        button("Sign up").performScrollTo().performClick()

        waitFor(hasTextNode("Validation failed"))
        compose.onNodeWithText("- email: has already been taken", substring = true).assertExists()
        compose.onNodeWithText("- password_confirmation: doesn't match Password", substring = true).assertExists()
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        open("https://portal.example/users/sign_up")
        // Clicking the terms text itself, rather than the checkbox, opens the terms page in a
        // WebFragment.
        compose.onNodeWithText("I accept the terms of service").performScrollTo().performClick()
        compose.waitForIdle()
        assertTrue(screen() is WebFragment)
        assertEquals("https://app.portal.example/terms", screen().location)
    }

    @Test
    fun updatePasswordShowsTheServersErrorThenSucceedsAndGoesBack() {
        register("cy@example.com", "secret1")
        // No path is navigated to, so the primary screen is the home WebFragment, whose repository
        // is used next.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signed in through the app's own repository, as the sign-in screen does.
        val repository = (screen() as WebHomeFragment).userRepository
        // The login flow runs to its last state on an IO thread before the test continues, so the
        // session token is stored before the password screen opens.
        runBlocking(Dispatchers.IO) { repository.login("cy@example.com", "secret1").last() }
        activity.delegate.navigate("https://portal.example/account/password/edit")
        compose.waitForIdle()

        field(0).type("wrong")
        field(1).type("newsecret")
        // Update stays disabled until the confirmation is typed as well.
        button("Update").assertIsNotEnabled()
        field(2).type("newsecret")
        button("Update").assertIsEnabled().performScrollTo().performClick()
        waitFor(hasTextNode("- current_password: is invalid"))
        compose.onNodeWithText("OK").performClick()

        // Only the current password is retyped; the new password and its confirmation keep the
        // text typed earlier.
        field(0).type("secret1")
        button("Update").performScrollTo().performClick()
        waitFor(hasTextNode("Your password was updated."))
        compose.onNodeWithText("OK").performClick()
        // Dismissing the success message leaves the password screen and returns to the web home.
        waitFor { screen() is WebHomeFragment }
    }
}
