package com.prilarex.android.features.notifications

import app.coroutine.dispatch.DispatcherSupplier
import com.google.android.gms.tasks.OnCompleteListener
import com.prilarex.android.repositories.NotificationRepository
import com.prilarex.android.repositories.UserRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Fetches the push token and uploads it for a signed-in user, and keeps the badge count of each
 * navigation tab.
 */
class FcmTokenRegistrar(
    private val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository,
    private val completeListenerRegistrar: CompleteListenerRegistrar,
    private val coroutineExceptionHandler: CoroutineExceptionHandler,
    private val dispatchers: DispatcherSupplier
) : NotificationSource {

    private val badgeCounts = MutableStateFlow<Map<Int, Int>>(emptyMap())

    override fun observeNotifications(): Flow<Map<Int, Int>> = badgeCounts.asStateFlow()

    override suspend fun syncNotifications() {
        val token = fetchToken() ?: return
        if (!userRepository.isLoggedIn()) {
            logcat { "User not logged in, not sending FCM token to API." }
            return
        }
        // The upload runs as its own root job so the handler logs a failure instead of it reaching
        // the caller; the repository stores the token once the API accepts it.
        CoroutineScope(dispatchers.getDispatcher() + coroutineExceptionHandler).launch {
            logcat { "Persisting notification token to the API" }
            notificationRepository.uploadToken(token).collect()
        }.join()
    }

    /** Returns null when the token could not be fetched. */
    private suspend fun fetchToken(): String? = suspendCancellableCoroutine { continuation ->
        completeListenerRegistrar.registerCompleteListener(OnCompleteListener<String> { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                logcat(LogPriority.WARN) { "Fetching the FCM token failed: ${task.exception?.asLog()}" }
                continuation.resume(null)
            }
        })
    }

    override fun showNotificationBadge(tab: Int) {
        badgeCounts.update { counts -> counts + (tab to (counts[tab] ?: 0) + 1) }
    }
}
