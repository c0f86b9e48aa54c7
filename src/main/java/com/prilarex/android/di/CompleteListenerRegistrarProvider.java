/*
 * Static provider that asks the passed module instance for the listener registrar through its
 * messaging delegate method, and fails fast when that returns null.
 */
package com.prilarex.android.di;

import com.prilarex.android.features.notifications.CompleteListenerRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CompleteListenerRegistrarProvider implements Factory<CompleteListenerRegistrar> {
    public static CompleteListenerRegistrar provideCompleteListenerRegistrar(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideFirebaseMessagingDelegate(
                ));
    }
}
