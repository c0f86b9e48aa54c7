/*
 * Static provider that hands the context to the security module's encrypted-preferences method and
 * returns the result typed as SharedPreferences, throwing if null.
 */
package com.prilarex.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedPreferencesProvider implements Factory<SharedPreferences> {
    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(SecurityModule.INSTANCE.provideEncryptedSharedPreferences(
                context));
    }
}
