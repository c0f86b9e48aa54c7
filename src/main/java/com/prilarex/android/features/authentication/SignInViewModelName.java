package com.prilarex.android.features.authentication;

/** Holds the key under which the sign-in view model is registered. */
public final class SignInViewModelName {
  private SignInViewModelName() {}

  /** Returns the fully qualified class name of the view model, used as its key. */
  public static String provide() {
    // Kept as a literal, so renaming or moving the view model class requires updating it.
    return "com.prilarex.android.features.authentication.SignInViewModel";
  }
}
