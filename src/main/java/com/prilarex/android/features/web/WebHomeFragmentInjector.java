/*
 * The generated component implements this, and HiltWebHomeFragment.inject casts to it.
 */
package com.prilarex.android.features.web;

/** Injects {@link WebHomeFragment}. */
public interface WebHomeFragmentInjector {
  void injectWebHomeFragment(WebHomeFragment webHomeFragment);
}
