/*
 * The fragment base casts its component to this to inject itself.
 */
package com.prilarex.android.features.account;

public interface SignUpFragmentComponent {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
