/*
 * Static provider that obtains the coroutine exception handler from the given module instance,
 * rather than a shared one, and throws on null.
 */
package com.prilarex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineExceptionHandlerProvider implements Factory<CoroutineExceptionHandler> {
    public static CoroutineExceptionHandler provideCoroutineExceptionHandler(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCoroutineExceptionHandler(
                ));
    }
}
