/*
 * Static provider that builds the account repository from the API service via the repository
 * module's shared instance, throwing if that method returns null.
 */
package com.prilarex.android.di;

import network.ApiService;
import com.prilarex.android.repositories.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountRepositoryProvider implements Factory<AccountRepository> {
    public static AccountRepository provideAccountRepository(ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiRepository(
                apiService));
    }
}
