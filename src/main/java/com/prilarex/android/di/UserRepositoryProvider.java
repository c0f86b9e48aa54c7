/*
 * Static provider that assembles the user repository from the API service, preferences,
 * notification repository and cookie manager delegate through the shared repository module.
 */
package com.prilarex.android.di;

import android.content.SharedPreferences;

import network.ApiService;
import network.CookieManagerDelegate;
import com.prilarex.android.repositories.NotificationRepository;
import com.prilarex.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserRepositoryProvider implements Factory<UserRepository> {
    public static UserRepository provideUserRepository(ApiService apiService,
            SharedPreferences preferences, NotificationRepository notificationRepository,
            CookieManagerDelegate cookieManagerDelegate) {
        // All four dependencies are forwarded as given; a null repository from the module throws
        // before it can be injected.
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(
                apiService, preferences, notificationRepository, cookieManagerDelegate));
    }
}
