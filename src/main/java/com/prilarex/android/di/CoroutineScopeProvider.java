package com.prilarex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineScopeProvider implements Factory<CoroutineExceptionHandler> {
    /**
     * Supplies the module's CoroutineExceptionHandler; a null return throws NullPointerException
     * instead of being injected.
     */
    public static CoroutineExceptionHandler provideCoroutineScope(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCoroutineExceptionHandler(
                ));
    }
}
