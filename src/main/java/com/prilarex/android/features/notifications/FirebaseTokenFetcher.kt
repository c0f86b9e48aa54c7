/*
 * Asks Firebase Messaging for the current registration token and hands the asynchronous result to
 * the caller's listener.
 */
package com.prilarex.android.features.notifications

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseTokenFetcher : CompleteListenerRegistrar {
    override fun registerCompleteListener(listener: OnCompleteListener<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(listener)
    }
}
