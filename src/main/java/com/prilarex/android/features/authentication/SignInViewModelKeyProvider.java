/*
 * Supplies the sign-in view model's key string from the name holder, throwing if it is null.
 */
package com.prilarex.android.features.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SignInViewModelKeyProvider implements Factory<String> {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SignInViewModelName.provide());
  }
}
