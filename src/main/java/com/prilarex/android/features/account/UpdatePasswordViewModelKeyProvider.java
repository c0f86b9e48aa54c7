/*
 * Supplies the update-password view model's key string from the name holder, throwing if it is
 * null.
 */
package com.prilarex.android.features.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UpdatePasswordViewModelKeyProvider implements Factory<String> {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(UpdatePasswordViewModelName.provide());
  }
}
