/*
 * Starts MainActivity under AppRule and checks what launch sets up: the home web screen, its
 * WebView's loaded URL, JavaScript interface and user agent, the tab bar and bar colours, the
 * fields the dependency graph fills in, tab navigation, a badge posted from the page, and a URL
 * passed in the launch intent. The activity is built by Robolectric rather than by the compose
 * rule, and that rule then finds its composition. Tests move between screens with
 * activity.delegate.navigate and idle before they read the primary navigation fragment of the
 * session's nav host.
 */
package com.prilarex.android

import android.content.Intent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.prilarex.android.features.account.SignUpFragment
import com.prilarex.android.features.account.SignUpViewModel
import com.prilarex.android.features.account.UpdatePasswordFragment
import com.prilarex.android.features.account.UpdatePasswordViewModel
import com.prilarex.android.features.authentication.SignInFragment
import com.prilarex.android.features.authentication.SignInViewModel
import com.prilarex.android.features.authentication.SignOutViewModel
import com.prilarex.android.features.notifications.JumpstartMessagingService
import com.prilarex.android.features.web.WebHomeFragment
import com.prilarex.android.main.MainActivity
import com.prilarex.android.main.MainActivityViewModel
import com.prilarex.android.main.MainSessionNavHostFragment
import com.prilarex.android.main.NativeWebBridge
import dev.hotwire.turbo.fragments.TurboFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The rule chain makes AppRule wrap the compose rule, so the server and the base-URL property
     * are in place before the compose rule starts and are removed only after it finishes.
     */
    private val app = AppRule()
    /**
     * An empty compose rule launches no activity of its own; each test starts MainActivity itself.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * A null intent gives the default launch; the URL-extra test passes its own intent.
     */
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Screen.idle()
        return activity
    }

    private fun MainActivity.host() = delegate.currentSessionNavHostFragment as MainSessionNavHostFragment

    /**
     * The screen being shown is the primary navigation fragment of the current session's nav host;
     * every screen checked here is a TurboFragment.
     */
    private fun MainActivity.screen() = host().childFragmentManager.primaryNavigationFragment as TurboFragment

    @Test
    fun startsToTheWebHomeWithTheSessionSetUp() {
        val activity = start()
        val home = activity.screen() as WebHomeFragment
        val webView = activity.host().session.webView

        assertEquals("https://portal.example", home.location)
        // The fragment's location and the WebView's last loaded URL are compared separately, so
        // the page must actually have been loaded, not just routed to.
        assertEquals("https://portal.example", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("nativeApp") is NativeWebBridge)
        // Only the suffix is checked because the prefix is the WebView's own user agent; the empty
        // brackets mean no bridge component names are listed.
        assertTrue(webView.settings.userAgentString.endsWith("Turbo Native Android; bridge-components: []"))
        assertEquals(listOf("Home", "Notifications", "Chats"), Screen.texts(activity.window.decorView))

        // The lambda reads both bar colours at the moment it is called, so one reading can be
        // taken at home and another after navigating.
        val bars = { activity.window.run { listOf(statusBarColor, navigationBarColor) } }
        val atHome = bars()
        activity.delegate.navigate("https://portal.example/users/sign_in")
        Screen.idle()
        val primary = activity.getColor(R.color.color_primary)
        // atHome + bars() gives four colours, status and navigation bar at each screen, and all
        // four must equal the primary colour.
        assertEquals(List(4) { primary }, atHome + bars())
    }

    /**
     * Each screen, view model and service is reached the way the app reaches it, and its injected
     * fields are asserted to be set.
     */
    @Test
    fun everyInjectedClassGetsItsFields() {
        val activity = start()
        val host = activity.host()
        assertNotNull(host.nativeAppJavaScriptInterface)
        assertNotNull(host.jumpstartConfiguration)
        (activity.screen() as WebHomeFragment).run {
            assertNotNull(userRepository)
            assertNotNull(jumpstartConfiguration)
        }

        activity.delegate.navigate("https://portal.example/users/sign_in")
        Screen.idle()
        (activity.screen() as SignInFragment).run {
            assertNotNull(jumpstartNotificationManager)
            assertNotNull(coroutineExceptionHandler)
            assertNotNull(dispatchers)
        }
        activity.delegate.navigate("https://portal.example/users/sign_up")
        Screen.idle()
        (activity.screen() as SignUpFragment).run {
            assertNotNull(jumpstartConfiguration)
            assertNotNull(jumpstartNotificationManager)
            assertNotNull(coroutineExceptionHandler)
            assertNotNull(dispatchers)
        }
        activity.delegate.navigate("https://portal.example/account/password/edit")
        Screen.idle()
        assertTrue(activity.screen() is UpdatePasswordFragment)

        // Getting each class through the activity's provider runs its factory, so a view model the
        // graph cannot build fails this test.
        val viewModels = ViewModelProvider(activity)
        listOf(
            MainActivityViewModel::class.java,
            SignInViewModel::class.java,
            SignOutViewModel::class.java,
            SignUpViewModel::class.java,
            UpdatePasswordViewModel::class.java,
        ).forEach { assertNotNull(viewModels[it]) }

        // create() runs the service's onCreate before its fields are read.
        Robolectric.buildService(JumpstartMessagingService::class.java).create().get().run {
            assertNotNull(notificationRepository)
            assertNotNull(userRepository)
            assertNotNull(coroutineExceptionHandler)
            assertNotNull(dispatchers)
        }
    }

    @Test
    fun tabBarNavigatesAndTheSelectedTabFollowsTheLocation() {
        val activity = start()

        // Clicking the tab's label navigates; the location is read only after compose has gone
        // idle.
        compose.onNodeWithText("Notifications").performClick()
        compose.waitForIdle()
        assertEquals("https://app.example/notifications", activity.screen().location)
        compose.onNodeWithText("Notifications").assertIsSelected()
        compose.onNodeWithText("Home").assertIsNotSelected()

        // Navigating without the tab bar must still move the selection, so the selected tab
        // follows the location rather than the last click.
        activity.delegate.navigate("https://app.example/chats")
        compose.waitForIdle()
        compose.onNodeWithText("Chats").assertIsSelected()
        compose.onNodeWithText("Notifications").assertIsNotSelected()
    }

    @Test
    fun theWebPageShowsABadgeOnATab() {
        val activity = start()
        val bridge = shadowOf(activity.host().session.webView).getJavascriptInterface("nativeApp") as NativeWebBridge

        // The same message is posted twice.
        bridge.postMessage("""{"name":"showNotificationBadge","tab":2}""")
        bridge.postMessage("""{"name":"showNotificationBadge","tab":2}""")
        compose.waitForIdle()

        // The badge's count follows the last tab's label.
        assertEquals(listOf("Home", "Notifications", "Chats", "2"), Screen.texts(activity.window.decorView))
    }

    @Test
    fun openedWithAUrlExtraItVisitsThatUrl() {
        // A launch intent carrying a "url" extra replaces the home location as the first visit.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("url", "https://portal.example/posts/7")
        val activity = start(intent)

        assertEquals("https://portal.example/posts/7", activity.screen().location)
        assertEquals("https://portal.example/posts/7", shadowOf(activity.host().session.webView).lastLoadedUrl)
    }
}
