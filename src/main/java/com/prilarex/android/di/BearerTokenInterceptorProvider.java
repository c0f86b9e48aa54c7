package com.prilarex.android.di;

import android.content.SharedPreferences;

import network.BearerTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BearerTokenInterceptorProvider implements Factory<BearerTokenInterceptor> {
    /**
     * Builds the bearer-token interceptor from the given preferences through the module; a null
     * result fails fast.
     */
    public static BearerTokenInterceptor provideBearerTokenInterceptor(SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBearerTokenInterceptor(
                preferences));
    }
}
