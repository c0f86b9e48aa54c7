package com.prilarex.android.di;

import network.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionStoreProvider implements Factory<SessionStore> {
    /**
     * Asks the given module instance for the store; a null return throws.
     */
    public static SessionStore provideSessionStore(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCookieManagerDelegate(
                ));
    }
}
