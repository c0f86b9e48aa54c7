/*
 * Static provider that builds the notification source by handing its five collaborators to the
 * given module's notification service method: the two repositories, the listener registrar, the
 * exception handler and the dispatchers.
 */
package com.prilarex.android.di;

import com.prilarex.android.features.notifications.CompleteListenerRegistrar;
import com.prilarex.android.features.notifications.NotificationSource;
import com.prilarex.android.repositories.NotificationRepository;
import com.prilarex.android.repositories.UserRepository;

import app.coroutine.dispatch.DispatcherSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class NotificationSourceProvider implements Factory<NotificationSource> {
    public static NotificationSource provideNotificationSource(AppModule module,
            NotificationRepository notificationRepository, UserRepository userRepository,
            CompleteListenerRegistrar completeListenerRegistrar,
            CoroutineExceptionHandler coroutineExceptionHandler, DispatcherSupplier dispatchers) {
        // Arguments pass through unchanged in parameter order; a null return throws here, at
        // injection time, instead of later at first use.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationService(
                notificationRepository, userRepository, completeListenerRegistrar, coroutineExceptionHandler,
                dispatchers));
    }
}
