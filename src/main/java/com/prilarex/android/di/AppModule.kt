/*
 * Binds app-wide services to their concrete types: coroutine error logging, dispatchers, settings,
 * Firebase token fetching, token registration and cookie handling. FcmTokenRegistrar is wired from
 * the other bindings here plus repositories from RepositoryModule. It therefore shares the
 * singleton fetcher but gets a fresh exception handler per injection, because that provider has no
 * scope.
 */
package com.prilarex.android.di

import com.prilarex.android.features.notifications.CompleteListenerRegistrar
import com.prilarex.android.features.notifications.FcmTokenRegistrar
import com.prilarex.android.features.notifications.FirebaseTokenFetcher
import com.prilarex.android.features.notifications.NotificationSource
import com.prilarex.android.repositories.JumpstartConfiguration
import com.prilarex.android.repositories.NotificationRepository
import com.prilarex.android.repositories.SettingsRepositoryImpl
import com.prilarex.android.repositories.UserRepository
import dagger.Module
import dagger.Provides
import app.coroutine.dispatch.DispatcherSupplier
import app.coroutine.dispatch.DispatcherProvider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import network.CookieManagerDelegate
import network.CookieManagerDelegateImpl
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Module
class AppModule {

    @Provides
    fun provideCoroutineExceptionHandler(): CoroutineExceptionHandler {
        // Extending AbstractCoroutineContextElement keyed by CoroutineExceptionHandler lets this
        // object be added to a CoroutineContext, where coroutine builders find it as the context's
        // handler.
        return object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                if (exception is CancellationException) {
                    // Cancellation is expected, so it is only logged at debug level
                    this@AppModule.logcat { exception.asLog() }
                } else {
                    // Any other failure is logged at ERROR with its stack trace, and the logcat
                    // tag comes from the AppModule receiver rather than the anonymous object.
                    this@AppModule.logcat(LogPriority.ERROR) { exception.asLog() }
                }
            }
        }
    }

    /**
     * Unscoped, but it always supplies the same DispatcherProvider object.
     */
    @Provides
    fun provideDispatchers(): DispatcherSupplier = DispatcherProvider.instance

    /**
     * Singleton, so every consumer of JumpstartConfiguration reads the same SettingsRepositoryImpl
     * instance.
     */
    @Provides
    @Singleton
    fun provideRepository(): JumpstartConfiguration =
        SettingsRepositoryImpl()

    @Provides
    @Singleton
    fun provideFirebaseMessagingDelegate(): CompleteListenerRegistrar =
        FirebaseTokenFetcher()

    /**
     * Unscoped: each injection builds a new FcmTokenRegistrar, though its repositories and fetcher
     * are the shared singletons.
     */
    @Provides
    fun provideNotificationService(
        notificationRepository: NotificationRepository,
        userRepository: UserRepository,
        firebaseMessagingDelegate: CompleteListenerRegistrar,
        coroutineExceptionHandler: CoroutineExceptionHandler,
        dispatchers: DispatcherSupplier
    ) : NotificationSource = FcmTokenRegistrar(
        notificationRepository, userRepository, firebaseMessagingDelegate, coroutineExceptionHandler, dispatchers
    )

    @Provides
    @Singleton
    fun provideCookieManagerDelegate() : CookieManagerDelegate {
        return CookieManagerDelegateImpl()
    }

}
