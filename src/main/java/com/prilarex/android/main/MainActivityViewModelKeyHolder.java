/*
 * Returns the ViewModel key from MainActivityViewModelClassName.provide(), passed through Dagger's
 * provides null check.
 */
package com.prilarex.android.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MainActivityViewModelKeyHolder implements Factory {
  public static String getViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(MainActivityViewModelClassName.provide());
  }
}
