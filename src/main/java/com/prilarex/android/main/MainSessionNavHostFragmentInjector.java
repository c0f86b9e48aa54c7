/*
 * The generated component implements this, and HiltMainSessionNavHostFragment.inject casts to it.
 */
package com.prilarex.android.main;

/** Injects MainSessionNavHostFragment. */
public interface MainSessionNavHostFragmentInjector {
  void injectMainSessionNavHostFragment(MainSessionNavHostFragment mainSessionNavHostFragment);
}
