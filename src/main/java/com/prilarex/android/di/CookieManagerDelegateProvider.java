package com.prilarex.android.di;

import network.CookieManagerDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CookieManagerDelegateProvider implements Factory<CookieManagerDelegate> {
    /**
     * Asks the given module instance for the cookie manager delegate; a null return throws.
     */
    public static CookieManagerDelegate provideCookieManagerDelegate(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCookieManagerDelegate(
                ));
    }
}
