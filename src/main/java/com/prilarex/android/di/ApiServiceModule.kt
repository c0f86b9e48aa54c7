/*
 * Provides one Retrofit-generated ApiService implementation, built from the injected Retrofit and
 * shared as a singleton.
 */
package com.prilarex.android.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import network.ApiService
import retrofit2.Retrofit

@Module
object ApiServiceModule {
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
