/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages with a notification payload become
 * system notifications that open MainActivity, and refreshed tokens are uploaded only while a user
 * is logged in. The injected repositories, exception handler and dispatcher supplier are filled in
 * by Hilt before these callbacks run. A message flows from onMessageReceived, which pulls an
 * optional url out of the data payload, into showNotification. showNotification ensures the
 * "Default" channel exists, builds a launch intent carrying the message ID and url, and posts the
 * notification only if permission allows.
 */
package com.prilarex.android.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.prilarex.android.R
import com.prilarex.android.main.MainActivity
import com.prilarex.android.repositories.NotificationRepository
import com.prilarex.android.repositories.UserRepository
import dagger.hilt.android.AndroidEntryPoint
import app.coroutine.dispatch.DispatcherSupplier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logcat.logcat
import permissions.NotificationPermissions

@AndroidEntryPoint
class JumpstartMessagingService : HiltJumpstartMessagingService() {
    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var coroutineExceptionHandler: CoroutineExceptionHandler

    @Inject
    lateinit var dispatchers: DispatcherSupplier

    override fun onCreate() {
        super.onCreate()
        logcat { "Messaging Service Created" }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        logcat { "Message received from: ${remoteMessage.from}" }

        // The url comes only from the data payload. It stays null when the data map is empty or
        // has no "url" key, and it is passed on as an empty string.
        var url: String? = null
        if (remoteMessage.data.isNotEmpty()) {
            logcat { "Message data payload: ${remoteMessage.data}" }
            url = remoteMessage.data["url"]
        }

        // Data-only messages have no notification payload, so nothing is shown for them.
        remoteMessage.notification?.let { notification ->
            logcat { "Message Notification Body: ${notification.body}" }
            val messageId = remoteMessage.messageId ?: ""
            showNotification(notification, messageId, url ?: "")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logcat { "New FCM Token delivered via service" }

        if (userRepository.isLoggedIn()) {
            // runBlocking waits for its launched child, so onNewToken returns only after the
            // upload flow has finished. The no-argument collect() runs the flow for its effect and
            // discards any emitted values.
            runBlocking(coroutineExceptionHandler) {
                launch(dispatchers.getDispatcher() + coroutineExceptionHandler) {
                    logcat { "Persisting new notification token to the API" }

                    notificationRepository.uploadToken(token).collect()
                }
            }
        } else {
            logcat { "User not logged in, not sending FCM token to API." }
        }
    }

    private fun showNotification(
        notification: RemoteMessage.Notification,
        messageId: String,
        url: String
    ) {
        createNotificationChannel()

        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // PendingIntents are matched by action, data and component, not by extras. A fresh
            // action per notification keeps getActivity with request code 0 from reusing an
            // earlier intent and its stale url.
            action = SystemClock.uptimeMillis().toString()
            // The extras are added only when both values are non-blank; otherwise the activity
            // opens without them.
            if (url.isNotBlank() && messageId.isNotBlank()) {
                this@JumpstartMessagingService.logcat { "URL from Notification: $url (google.message_id: $messageId" }
                putExtra("google.message_id", messageId)
                putExtra("url", url)
            } else {
                this@JumpstartMessagingService.logcat {
                    "Message ID or URl was blank, notification url and message ID not set in intent extras. MessageId: $messageId, Url: $url"
                }
            }
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The channel ID "Default" must match the ID used when creating the channel.
        val builder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setColor(getColor(R.color.color_secondary))
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        // Each notification gets a distinct ID from the uptime, so a new notification does not
        // replace an earlier one.
        val notificationId = SystemClock.uptimeMillis().toInt()
        // Without notification permission, the built notification is dropped silently.
        if (NotificationPermissions.canPostNotifications(this)) {
            notificationManager.notify(notificationId, builder.build())
        }
    }

    /**
     * This runs before every notification. Creating a channel whose ID already exists does not
     * duplicate it, because the system keeps one channel per ID.
     */
    private fun createNotificationChannel() {
        val name = getString(R.string.channel_name)
        val descriptionText = getString(R.string.channel_description)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("Default", name, importance).apply {
            description = descriptionText
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    companion object
}
