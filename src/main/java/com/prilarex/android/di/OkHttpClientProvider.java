package com.prilarex.android.di;

import network.BearerTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements Factory<OkHttpClient> {
    /**
     * Builds the client around the bearer-token interceptor; a null result throws at once.
     */
    public static OkHttpClient provideOkHttpClient(BearerTokenInterceptor bearerTokenInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(
                bearerTokenInterceptor));
    }
}
