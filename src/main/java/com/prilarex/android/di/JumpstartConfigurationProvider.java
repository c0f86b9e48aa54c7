/*
 * Supplies the JumpstartConfiguration binding: the static method asks the given AppModule's
 * provideRepository for it, and Dagger's checkNotNullFromProvides throws if that returns null.
 */
package com.prilarex.android.di;

import com.prilarex.android.repositories.JumpstartConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpstartConfigurationProvider implements Factory<JumpstartConfiguration> {
    public static JumpstartConfiguration provideJumpstartConfiguration(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRepository(
                ));
    }
}
