/*
 * Binds repository interfaces to their implementations as singletons sharing one ApiService and
 * the encrypted SharedPreferences. NotificationRepository is injected into the user repository
 * here and into FcmTokenRegistrar in AppModule, so both receive the same instance.
 */
package com.prilarex.android.di

import android.content.SharedPreferences
import com.prilarex.android.repositories.AccountRepository
import com.prilarex.android.repositories.AuthRepositoryImpl
import com.prilarex.android.repositories.NotificationRepository
import com.prilarex.android.repositories.NotificationTokenRepositoryImpl
import com.prilarex.android.repositories.PasswordRepositoryImpl
import com.prilarex.android.repositories.UserRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiService
import network.CookieManagerDelegate

@Module
object RepositoryModule {

    /**
     * Depends on NotificationRepository and CookieManagerDelegate, so Dagger builds those
     * singletons first and hands the same instances to every other consumer.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        apiService: ApiService,
        sharedPreferences: SharedPreferences,
        notificationRepository: NotificationRepository,
        cookieManagerDelegate: CookieManagerDelegate
    ): UserRepository = AuthRepositoryImpl(
        apiService,
        sharedPreferences,
        notificationRepository,
        cookieManagerDelegate
    )

    @Provides
    @Singleton
    fun provideApiRepository(
        apiService: ApiService
    ): AccountRepository = PasswordRepositoryImpl(
        apiService
    )

    @Provides
    @Singleton
    fun provideNotificationRepository(
        apiService: ApiService,
        sharedPreferences: SharedPreferences
    ): NotificationRepository = NotificationTokenRepositoryImpl(
        apiService,
        sharedPreferences
    )
}
