/*
 * Supplies the NotificationRepository binding by passing the ApiService and SharedPreferences
 * straight to RepositoryModule's singleton INSTANCE. Dagger's checkNotNullFromProvides throws a
 * NullPointerException when the module returns null, so callers never receive a null repository.
 */
package com.prilarex.android.di;

import android.content.SharedPreferences;

import network.ApiService;
import com.prilarex.android.repositories.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationRepositoryProvider implements Factory<NotificationRepository> {
    public static NotificationRepository provideNotificationRepository(ApiService apiService,
            SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNotificationRepository(
                apiService, preferences));
    }
}
