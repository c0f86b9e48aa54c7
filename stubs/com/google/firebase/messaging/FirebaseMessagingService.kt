// Stand-in for the push messaging service's FirebaseMessagingService (not available here): the
// base the app's messaging service overrides; nothing delivers messages on this machine.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called for each received message; the base does nothing with it. */
    open fun onMessageReceived(message: RemoteMessage) = Unit

    /** Called when the device token changes; the base does nothing with it. */
    open fun onNewToken(token: String) = Unit

    override fun onBind(intent: Intent?): IBinder? = null
}
