/*
 * The generated component implements this, and HiltMainActivity.inject casts to it.
 */
package com.prilarex.android.main;

/** Injects {@link MainActivity}. */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
