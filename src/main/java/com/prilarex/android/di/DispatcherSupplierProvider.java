/*
 * Static provider returning the dispatcher supplier built by the given module's dispatchers
 * method; a null result throws at once.
 */
package com.prilarex.android.di;

import app.coroutine.dispatch.DispatcherSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DispatcherSupplierProvider implements Factory<DispatcherSupplier> {
    public static DispatcherSupplier provideDispatcherSupplier(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDispatchers(
                ));
    }
}
