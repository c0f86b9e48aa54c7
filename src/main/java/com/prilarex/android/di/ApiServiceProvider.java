/*
 * Static provider that turns a Retrofit instance into the API service through the shared module
 * instance; a null result throws immediately.
 */
package com.prilarex.android.di;

import network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements Factory<ApiService> {
    public static ApiService provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiServiceModule.INSTANCE.provideApiService(
                retrofit));
    }
}
