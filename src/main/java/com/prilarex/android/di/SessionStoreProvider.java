package com.prilarex.android.di;

import network.CookieManagerDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionStoreProvider implements Factory<CookieManagerDelegate> {
    /**
     * Asks the given module instance for the store; a null return throws.
     */
    public static CookieManagerDelegate provideSessionStore(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCookieManagerDelegate(
                ));
    }
}
