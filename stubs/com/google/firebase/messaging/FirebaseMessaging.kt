// Stand-in for the push messaging service's FirebaseMessaging (not available here): the device
// token is made on this machine once per install and kept in the app's SharedPreferences.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * The device token, already completed: the stored one, or a new random one on first use.
     * Fails when no Application is running.
     */
    val token: Task<String>
        get() {
            val context = currentApplication()
                ?: return Tasks.forException(IllegalStateException("No running Application"))
            return Tasks.forResult(storedOrNewToken(context))
        }

    private fun storedOrNewToken(context: Context): String = synchronized(this) {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences.getString(TOKEN_KEY, null) ?: UUID.randomUUID().toString().also { token ->
            preferences.edit().putString(TOKEN_KEY, token).apply()
        }
    }

    private fun currentApplication(): Context? =
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context?

    companion object {
        const val PREFERENCES_NAME = "push_messaging"
        const val TOKEN_KEY = "device-token"

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
