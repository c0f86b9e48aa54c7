/*
 * Static provider that builds the Retrofit instance around the given HTTP client through the
 * network module, throwing when it returns null.
 */
package com.prilarex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements Factory<Retrofit> {
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(
                okHttpClient));
    }
}
