// Stand-in for the push messaging service's RemoteMessage (not available here): a received push
// message, built directly by whoever delivers it (tests).
package com.google.firebase.messaging

class RemoteMessage @JvmOverloads constructor(
    val from: String? = null,
    val data: Map<String, String> = emptyMap(),
    val messageId: String? = null,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)
}
