package com.prilarex.android.di;

import android.content.SharedPreferences;

import network.BearerTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TokenStoreProvider implements Factory<BearerTokenInterceptor> {
    /**
     * Builds the token store from the given preferences through the module; a null result fails
     * fast.
     */
    public static BearerTokenInterceptor provideTokenStore(SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBearerTokenInterceptor(
                preferences));
    }
}
