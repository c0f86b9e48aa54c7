/*
 * The fragment base casts its component to this to inject itself.
 */
package com.prilarex.android.features.authentication;

public interface SignInFragmentComponent {
  void injectSignInFragment(SignInFragment signInFragment);
}
