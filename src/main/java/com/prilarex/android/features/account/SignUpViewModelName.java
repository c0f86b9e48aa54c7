package com.prilarex.android.features.account;

/** Holds the key under which the sign-up view model is registered. */
public final class SignUpViewModelName {
  private SignUpViewModelName() {}

  /** Returns the fully qualified class name of the view model, used as its key. */
  public static String provide() {
    // Kept as a literal, so renaming or moving the view model class requires updating it.
    return "com.prilarex.android.features.account.SignUpViewModel";
  }
}
