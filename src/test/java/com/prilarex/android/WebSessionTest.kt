/*
 * Starts MainActivity through a Compose rule under Robolectric and drives the Turbo web session as
 * a page would: visits go through the activity delegate, HTTP errors through the WebView's client,
 * and calls through the JavaScript objects the WebView carries. Assertions read the current
 * fragment of the session nav host, the WebView's last evaluated JavaScript, started intents and
 * Compose text. Tests that sign in use the web fragment's userRepository against the API of
 * AppRule, which can be stopped to make calls fail.
 */
package com.prilarex.android

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.widget.ImageButton
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.prilarex.android.features.authentication.SignInFragment
import com.prilarex.android.features.paywall.PayWall
import com.prilarex.android.features.subscription.SubscriptionActivity
import com.prilarex.android.features.web.WebBottomSheetFragment
import com.prilarex.android.features.web.WebFragment
import com.prilarex.android.features.web.WebHomeFragment
import com.prilarex.android.features.web.WebModalFragment
import com.prilarex.android.http.models.SignUpResponse
import com.prilarex.android.main.MainActivity
import com.prilarex.android.main.NativeWebBridge
import dev.hotwire.turbo.config.TurboPathConfiguration
import dev.hotwire.turbo.session.TurboSession
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.LoginState

/** The web session as the app starts it: routing, visit errors, the home menu, forms and the page's bridge. */
@RunWith(RobolectricTestRunner::class)
class WebSessionTest {
    private val app = AppRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The app rule is outer, so it is set up before the compose rule launches MainActivity and
     * torn down after it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * Getters, not values: each read follows the activity, host and primary fragment as they are
     * after the latest navigation; screen throws if the host has no primary fragment.
     */
    private val activity get() = compose.activity
    private val host get() = activity.delegate.currentSessionNavHostFragment
    private val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    private val webView get() = host.session.webView

    /**
     * Navigates, runs 200 ms of main-looper time so the visit settles, and returns the fragment
     * that is then primary.
     */
    private fun visit(url: String): Fragment {
        activity.delegate.navigate(url)
        Screen.idle()
        return screen
    }

    /**
     * Reports an HTTP error for a main-frame GET of /posts straight to the WebView's client, as a
     * failed page load would, then idles.
     */
    private fun visitError(code: Int) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://portal.example/posts")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val response = WebResourceResponse("text/html", "utf-8", code, "Error", emptyMap(), null)
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, request, response)
        Screen.idle()
    }

    @Test
    fun signInUrlOpensSignInAndModalUrlOpensClosableModal() {
        val modal = visit("https://portal.example/posts/new") as WebModalFragment
        val toolbar = modal.toolbarForNavigation()!!
        assertNotNull(toolbar.navigationIcon)
        // The first ImageButton child of the toolbar is taken as its navigation button; clicking
        // it closes the modal back to home.
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        Screen.idle()
        assertTrue(screen is WebHomeFragment)

        assertTrue(visit("https://portal.example/users/sign_in") is SignInFragment)
        assertTrue(visit("https://portal.example/posts/bottom_sheet") is WebBottomSheetFragment)
    }

    @Test
    fun visitErrorsGoToSignInOrShowTheErrorScreen() {
        visit("https://portal.example/posts")
        visitError(401)
        assertTrue(screen is SignInFragment)

        visit("https://portal.example/posts")
        visitError(404)
        compose.onNodeWithText("Something went wrong (404)").assertExists()
        compose.onNodeWithText("This page could not be found.").assertExists()

        visit("https://portal.example/posts")
        // 426 offers an update; with no activity check, the market: intent is recorded as started.
        visitError(426)
        compose.onNodeWithText("Update the app").performClick()
        assertEquals(
            Uri.parse("market://details?id=com.example.portal"),
            shadowOf(activity).nextStartedActivity.data,
        )

        // No store app: the market: URI resolves to nothing, the store's web page does.
        val web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.portal")
        // With checks on, Robolectric starts only intents that resolve, so market: fails and the
        // app falls back to the store's web URL registered below.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, web),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "store.web"; name = "Browser" }
            },
        )
        compose.onNodeWithText("Update the app").performClick()
        assertEquals(web, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun signedOutUserIsSentToSignInWhenAuthenticationIsRequired() {
        (screen as WebFragment).jumpstartConfiguration.applyConfiguration(
            TurboPathConfiguration("""{"settings": {"require_authentication": "true"}}"""),
        )
        // No one is signed in during this test, so once the setting is applied a visit to /posts
        // lands on sign-in.
        assertTrue(visit("https://portal.example/posts") is SignInFragment)
    }

    @Test
    fun homeMenuIconTogglesTheNavBar() {
        // The app starts on the home fragment, whose menu icon evaluates one script call on the
        // page.
        val home = screen as WebHomeFragment
        home.requireView().findViewById<android.view.View>(R.id.menu_icon)!!.performClick()
        assertEquals("window.TurboNativeBridge.toggleNavBar();", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun formSubmissionShowsAndHidesProgress() {
        val page = visit("https://portal.example/posts") as WebFragment
        val progress = page.toolbarForNavigation()!!.menu.findItem(R.id.menu_progress)
        // The session object the page calls through the JavaScript name TurboSession; the test
        // calls its form callbacks directly.
        val turbo = shadowOf(webView).getJavascriptInterface("TurboSession") as TurboSession

        turbo.formSubmissionStarted("https://portal.example/posts")
        Screen.idle()
        assertTrue(progress.isVisible)
        turbo.formSubmissionFinished("https://portal.example/posts")
        Screen.idle()
        assertFalse(progress.isVisible)
    }

    @Test
    fun bridgeSignOutEndsTheSessionEverywhere() {
        val users = (screen as WebFragment).userRepository
        val signedUp = runBlocking {
            users.signUp("Ann", "ann@example.com", "secret1", "secret1", true, "Ann's")
                .toList().last()
        }
        // The last emission must be a LoginSuccess carrying a SignUpResponse; its token later
        // checks the server side.
        val token = ((signedUp as LoginState.LoginSuccess).data as SignUpResponse).token
        val prefs = activity.getSharedPreferences("secret_jumpstart_prefs", Context.MODE_PRIVATE)
        // Keys with this prefix belong to androidx security-crypto's encrypted preferences, not
        // the app, so they are left out.
        fun storedKeys() = prefs.all.keys.filterNot { it.startsWith("__androidx_security_crypto") }
        assertTrue(users.isLoggedIn() && storedKeys().isNotEmpty())
        visit("https://portal.example/posts")

        (shadowOf(webView).getJavascriptInterface("nativeApp") as NativeWebBridge)
            .postMessage("""{"name":"signOut"}""")
        // Sign-out finishes off the test thread; polling while idling the main looper lets it
        // complete, then idle() lets the navigation settle.
        Screen.waitUntil { !users.isLoggedIn() }
        Screen.idle()

        // The server no longer accepts the token, and the local store holds no app keys.
        assertFalse(app.api.isSessionLive(token))
        assertEquals(emptyList<String>(), storedKeys())
        assertTrue(screen is WebHomeFragment)
        // Sign-out returns to home at the site root, with no entry below it in the back stack.
        assertEquals("https://portal.example", screen.requireArguments().getString("location"))
        assertNull(host.navController.previousBackStackEntry)
    }

    @Test
    fun failedBridgeSignOutKeepsThePageAndShowsTheError() {
        val users = (screen as WebFragment).userRepository
        runBlocking { users.signUp("Ann", "ann@example.com", "secret1", "secret1", true, "Ann's").toList() }
        visit("https://portal.example/posts")
        // Stops the rule's API so the bridge's sign-out call fails.
        app.api.stop()

        (shadowOf(webView).getJavascriptInterface("nativeApp") as NativeWebBridge)
            .postMessage("""{"name":"signOut"}""")
        // The failure shows a dialog, so waiting for one means sign-out has finished failing.
        Screen.waitUntil { ShadowDialog.getShownDialogs().isNotEmpty() }

        assertTrue(users.isLoggedIn() && screen !is WebHomeFragment)
    }

    @Test
    fun bridgeOpensBillingScreensAndIgnoresOtherMessages() {
        val bridge = shadowOf(webView).getJavascriptInterface("nativeApp") as NativeWebBridge
        val started = shadowOf(activity)

        // nextStartedActivity takes intents off a queue, so each assertion sees only the intent
        // that message started.
        bridge.postMessage("""{"name":"showPricingOptions"}""")
        Screen.idle()
        assertEquals(ComponentName(activity, PayWall::class.java), started.nextStartedActivity.component)
        bridge.postMessage("""{"name":"showSubscriptionInfo"}""")
        Screen.idle()
        assertEquals(ComponentName(activity, SubscriptionActivity::class.java), started.nextStartedActivity.component)

        // An unknown name and a null message start nothing and leave the screen on home.
        bridge.postMessage("""{"name":"unknown"}""")
        bridge.postMessage(null)
        Screen.idle()
        assertNull(started.nextStartedActivity)
        assertTrue(screen is WebHomeFragment)
    }
}
