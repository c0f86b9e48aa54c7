/*
 * Drives the app's messaging service under Robolectric to check how it turns pushes into
 * notifications and when it sends device tokens to the API that AppRule exposes. Each test builds
 * its own service lazily and signs a user up through the service's userRepository, so account
 * state goes through the same repository the service reads. The last test starts MainActivity and
 * opens sign-in. It then runs the sign-in fragment's notification sync on a worker thread while
 * the main looper is idled, and compares the locally stored token with the set the API reports for
 * the email.
 */
package com.prilarex.android

import android.Manifest
import android.app.NotificationManager
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import com.prilarex.android.features.authentication.SignInFragment
import com.prilarex.android.features.notifications.JumpstartMessagingService
import com.prilarex.android.main.MainActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and push tokens through the app's messaging service and notification source. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val app = AppRule()

    private val email = "grace@example.com"
    /**
     * Lazy so the service is created during the test, after the rule has applied; field
     * initializers run before JUnit rules do.
     */
    private val service by lazy { Robolectric.buildService(JumpstartMessagingService::class.java).create().get() }

    private fun signUp() = runBlocking {
        // last() collects the flow to its end, so the account exists before the caller goes on.
        service.userRepository.signUp("Grace", email, "secret1", "secret1", true, "Grace's team").last()
    }

    @Test
    fun notificationMessageOpensItsUrlAndDataOnlyMessagePostsNone() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val posted = shadowOf(application.getSystemService(NotificationManager::class.java))
        val url = "https://app.example/chats/7"

        // Data only, with no notification payload: nothing is posted.
        service.onMessageReceived(RemoteMessage(data = mapOf("url" to url), messageId = "m1"))
        assertTrue(posted.allNotifications.isEmpty())

        service.onMessageReceived(
            RemoteMessage(data = mapOf("url" to url), messageId = "m2", notification = RemoteMessage.Notification("Reply", "Hi"))
        )
        // single() also proves that the data-only message posted nothing.
        val notification = posted.allNotifications.single()
        assertEquals("Default", notification.channelId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("url"))
    }

    @Test
    fun newTokenIsSentOnlyWhenSignedIn() {
        signUp()
        runBlocking { service.userRepository.signOut().last() }
        service.onNewToken("token-signed-out")
        runBlocking { service.userRepository.login(email, "secret1").last() }
        service.onNewToken("token-signed-in")

        // Set equality shows that the token sent while signed out never arrived.
        assertEquals(setOf("token-signed-in"), app.api.notificationTokens(email))
    }

    @Test
    fun syncAfterSignInUploadsAndStoresPushToken() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.delegate.navigate("https://app.example/users/sign_in")
        Screen.idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val source = (host.childFragmentManager.primaryNavigationFragment as SignInFragment).jumpstartNotificationManager
        signUp()

        // The token task answers on the main looper, so the sync runs elsewhere while it idles.
        val sync = thread { runBlocking { source.syncNotifications() } }
        // Idles the main looper until the thread ends, throwing after 10 s.
        Screen.waitUntil { !sync.isAlive }
        assertFalse(sync.isAlive)

        val stored = service.notificationRepository.getNotificationToken()
        assertTrue(stored.isNotBlank())
        assertEquals(setOf(stored), app.api.notificationTokens(email))
    }
}
