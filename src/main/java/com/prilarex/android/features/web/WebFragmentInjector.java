/*
 * The generated component implements this, and HiltWebFragment.inject casts to it.
 */
package com.prilarex.android.features.web;

/** Injects {@link WebFragment}. */
public interface WebFragmentInjector {
  void injectWebFragment(WebFragment webFragment);
}
